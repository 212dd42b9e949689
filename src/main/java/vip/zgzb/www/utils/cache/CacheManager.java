/*
 * Keeps cached copies of two response types, HomeResp and MineTabResp, each in its own
 * LocalJsonCache under a fixed key, and hands loaded results to one shared listener. The save
 * methods write under HOME_DATA_CACHE or MINE_DATA_CACHE, and the load methods read back from the
 * same key. Each cache's onParse callback passes a non-null item on to listener.loadEnd, so the
 * listener only hears about loads, not saves.
 */
package vip.zgzb.www.utils.cache;

import android.content.Context;

import vip.zgzb.www.bean.response.home.HomeResp;
import vip.zgzb.www.bean.response.mine.MineTabResp;

public class CacheManager {
    public static final int MSG_DATA_FROM_CACHE = 0x100;
    public static final String HOME_DATA_CACHE = "HOME_DATA_CACHE";
    public static final String MINE_DATA_CACHE = "MINE_DATA_CACHE";
    LocalJsonCache<HomeResp> mHomePageContentLocalJsonCache;
    LocalJsonCache<MineTabResp> mMinePageContentLocalJsonCache;

    private Context mContext;
    /**
     * This is a raw type, so loadEnd receives both HomeResp and MineTabResp objects, and a
     * receiver must tell them apart, for example with instanceof.
     */
    private CacheLoadListener listener;
    public CacheManager(Context context, CacheLoadListener listener) {
        mContext = context;
        this.listener = listener;
        mHomePageContentLocalJsonCache = new LocalJsonCache<>(mContext);
        mHomePageContentLocalJsonCache.setCallback(new LocalJsonCache.Callback<HomeResp>() {
            // Saving raises no notification; only parsed loads reach the listener.
            @Override
            public void onSave(String filename) {
            }
            @Override
            public void onParse(String filename, HomeResp item) {
                // A null item or a null listener is skipped, so loadEnd never receives null.
                if(item != null && listener != null) {
                    listener.loadEnd(item);
                }
            }
        });

        mMinePageContentLocalJsonCache = new LocalJsonCache<>(mContext);
        mMinePageContentLocalJsonCache.setCallback(new LocalJsonCache.Callback<MineTabResp>() {
            @Override
            public void onSave(String filename) {
            }
            @Override
            public void onParse(String filename, MineTabResp item) {
                if(item != null && listener != null) {
                    listener.loadEnd(item);
                }
            }
        });
    }
    public void saveMainPageData(HomeResp data){
        mHomePageContentLocalJsonCache.save(HOME_DATA_CACHE,data);
    }
    public void saveMinePageData(MineTabResp data){
        mMinePageContentLocalJsonCache.save(MINE_DATA_CACHE,data);
    }

    public void loadHomeCache(){
        mHomePageContentLocalJsonCache.load(HOME_DATA_CACHE,HomeResp.class);
    }

    public void loadMinePageCache(){
        mMinePageContentLocalJsonCache.load(MINE_DATA_CACHE,MineTabResp.class);
    }
}
