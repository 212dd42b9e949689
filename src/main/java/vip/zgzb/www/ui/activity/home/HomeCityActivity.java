/*
 * Lets the user pick a region zone, saves it in shared preferences and returns it to the caller as
 * an activity result. initViews attaches HomeCityPresenter and sets up the RecyclerView adapter,
 * and initData requests the zones. onLoadCitySuccess turns each returned item into a City keyed by
 * an index letter, sorts the cities, and shows them in a ListView linked to a SectionBar. A tap in
 * either list stores zone_id and zone_name, puts a HomeCityItemBean under extra_home_city_select,
 * and finishes with RESULT_OK.
 */
package vip.zgzb.www.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.City;
import vip.zgzb.www.bean.response.home.HomeCityItemBean;
import vip.zgzb.www.bean.response.home.HomeCityResp;
import vip.zgzb.www.business.HomeCityPresenter;
import vip.zgzb.www.business.view.IHomeCityView;
import vip.zgzb.www.ui.adapter.HomeCityAdapter;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.CommonUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.widget.cityList.CitySelectorAdapter;
import vip.zgzb.www.widget.cityList.SectionBar;

public class HomeCityActivity extends BaseActivity implements IHomeCityView {
    @BindView(R.id.rlv_city)
    RecyclerView mRlvCity;
    @BindView(R.id.lvCity)
    ListView lvCity;
    @BindView(R.id.sbCity)
    SectionBar sbCity;
    private HomeCityPresenter presenter;
    /**
     * Backs mRlvCity; the click listener in initListeners reads the tapped item from it by
     * position.
     */
    private HomeCityAdapter   mCityAdapter;

    /**
     * Starts the picker for a result. The caller gets the chosen HomeCityItemBean under
     * extra_home_city_select with RESULT_OK in its onActivityResult for this requestCode.
     */
    public static void gotoHomeCityActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, HomeCityActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.home_city_title));
        presenter = new HomeCityPresenter();
        presenter.attachView(this);
        // This has to run here, because initListeners dereferences mCityAdapter.
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvCity.setLayoutManager(layoutManager);
        mCityAdapter = new HomeCityAdapter(R.layout.item_home_city_layout, new ArrayList<>());
        mRlvCity.setAdapter(mCityAdapter);
    }

    @Override
    public void initListeners() {
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCityItemBean homeCityItemBean = mCityAdapter.getItem(position);
                // The choice is written to preferences before setResult, so it persists even if
                // the caller ignores the returned intent.
                SPUtils.saveZoonId(HomeCityActivity.this, homeCityItemBean.zone_id);
                SPUtils.saveZoonName(HomeCityActivity.this, homeCityItemBean.zone_name);
                Intent intent = new Intent();
                intent.putExtra("extra_home_city_select", homeCityItemBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        presenter.doCommonRegionZones(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_home_city_layout;
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Failures are not shown to the user by this screen.
     */
    @Override
    public void onError(String errorMsg, int errorCode) {

    }

    @Override
    public void onLoadCitySuccess(HomeCityResp baseClass) {
        // A null or empty list shows the empty-state view instead of the list.
        if (baseClass.list != null && baseClass.list.size() > 0){
            List<City> cities = new ArrayList<>();
            for (HomeCityItemBean homeCityItemBean : baseClass.list) {
                City city = new City();
                // These specific zone ids get a fixed index letter in place of the computed one.
                // Integer.parseInt throws NumberFormatException if a zone_id is not a decimal
                // integer.
                if (Integer.parseInt(homeCityItemBean.zone_id) == 430100){
                    city.setId("c");
                }else if (Integer.parseInt(homeCityItemBean.zone_id) == 350200){
                    city.setId("x");
                }else if (Integer.parseInt(homeCityItemBean.zone_id) == 500100){
                    city.setId("c");
                }else if (Integer.parseInt(homeCityItemBean.zone_id) == 220100){
                    city.setId("c");
                }else {
                    // Every other zone takes the first character of its name's first-spell
                    // conversion; substring(0,1) throws if that conversion is empty.
                    city.setId(CommonUtils.converterToFirstSpell(homeCityItemBean.zone_name).substring(0,1)); // 城市首字母id
                }
                city.setName(homeCityItemBean.zone_name); // 城市名
                city.setZone_id(homeCityItemBean.zone_id); // 城市id
                cities.add(city);
                // Sorts by City's natural ordering before the list goes to CitySelectorAdapter;
                // sbCity is then attached to lvCity.
                Collections.sort(cities);
                CitySelectorAdapter adapter = new CitySelectorAdapter(this, cities);
                lvCity.setAdapter(adapter);
                sbCity.setListView(lvCity);
                lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The ListView holds City objects, so a new HomeCityItemBean is rebuilt
                        // from the City. This gives the caller the same extra type as the
                        // RecyclerView path, though only zone_id and zone_name are filled.
                        HomeCityItemBean mhomeCityItemBean = new HomeCityItemBean();
                        City item = (City) adapter.getItem(position);
                        mhomeCityItemBean.zone_id = item.getZone_id();
                        mhomeCityItemBean.zone_name = item.getName();
                        SPUtils.saveZoonId(HomeCityActivity.this, mhomeCityItemBean.zone_id);
                        SPUtils.saveZoonName(HomeCityActivity.this, mhomeCityItemBean.zone_name);
                        Intent intent = new Intent();
                        intent.putExtra("extra_home_city_select", mhomeCityItemBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }else {
            showEmptyView();
        }
    }

    /**
     * Reuses the error view with code 4 as the empty state.
     */
    private void showEmptyView() {
        showErrorView(4);
    }

    @Override
    protected void noNetRefresh() {
        presenter.doCommonRegionZones(this);
    }
}
