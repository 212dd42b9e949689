/*
 * Loads the bundled city_address.json through GsonHelper when constructed and flattens it into
 * three index-aligned lists for a province, city and area picker. All parsing runs synchronously
 * in the constructor, so the getters return filled lists right after construction.
 * getCity().get(i) holds the cities of province i, and getArea().get(i).get(c) holds the areas of
 * city c in that province.
 */
package vip.zgzb.www.ui.assist;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

import vip.zgzb.www.bean.local.AreaBean;
import vip.zgzb.www.bean.local.CityBean;
import vip.zgzb.www.bean.local.ProvinceBean;
import vip.zgzb.www.capabilities.json.GsonHelper;
import vip.zgzb.www.capabilities.log.LogUtil;

public class ProvinceEntity {
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();

    public ProvinceEntity(Context context) {
        initCity(context);
    }

    private void initCity(Context context) {
        String JsonData = GsonHelper.getProvinceJson(context, "city_address.json");
        ArrayList<ProvinceBean> jsonBean = parseData(JsonData);
        // The parsed list replaces the initial empty one, so a file that fails to parse leaves no
        // provinces and the loops below do nothing.
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<CityBean> CityList = new ArrayList<>();
            ArrayList<ArrayList<AreaBean>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).data.size(); c++) {
                CityBean cityBean = jsonBean.get(i).data.get(c);
                CityList.add(cityBean);

                ArrayList<AreaBean> City_AreaList = new ArrayList<>();
                // A city with no areas gets one placeholder area with an empty name and id "-1",
                // so every city's area list has at least one entry; for example, a province with
                // two cities where the second has none yields [[its areas], [placeholder]].
                if (jsonBean.get(i).data.get(c).data == null || jsonBean.get(i).data.get(c).data.size() == 0) {
                    AreaBean areaBean = new AreaBean();
                    areaBean.name = "";
                    areaBean.id = "-1";
                    City_AreaList.add(areaBean);
                } else {
                    for (int d = 0; d < jsonBean.get(i).data.get(c).data.size(); d++) {
                        AreaBean areaBean = jsonBean.get(i).data.get(c).data.get(d);
                        City_AreaList.add(areaBean);
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    public ArrayList<ProvinceBean> getProvince() {
        return options1Items;
    }

    public ArrayList<ArrayList<CityBean>> getCity() {
        return options2Items;
    }

    public ArrayList<ArrayList<ArrayList<AreaBean>>> getArea() {
        return options3Items;
    }

    /**
     * Each array element is turned back into a string and mapped to a ProvinceBean with Gson. Any
     * exception stops the loop and is logged under "addressLog". The provinces parsed up to that
     * point are still returned.
     */
    private ArrayList<ProvinceBean> parseData(String result) {
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBean entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("addressLog", "省市区json解析失败");
        }
        return detail;
    }


}
