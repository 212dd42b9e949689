/*
 * A city entry with string getters and setters; cities sort by id alone, so equal ids compare as
 * equal.
 */
package vip.zgzb.www.bean;

/**
 * 城市选择列表的一项，按首字母 id 排序
 */
public class City implements Comparable<City> {
    private String id;
    private String name;
    private String zone_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    /**
     * Compares ids as strings, so "10" sorts before "9"; a null id on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(City another) {
        return id.compareTo(another.id);
    }
}
