/*
 * Hands out one fragment per tab position, creating it with its arguments on the first request and
 * returning the cached instance on later requests. The cache is a static map, so every caller
 * shares the same instances for as long as the class stays loaded.
 */
package vip.zgzb.www.ui.factory;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import vip.zgzb.www.ui.base.BaseFragment;
import vip.zgzb.www.ui.fragment.HomeFragment;
import vip.zgzb.www.ui.fragment.MineFragment;
import vip.zgzb.www.ui.fragment.ShoppingCartFragment;
import vip.zgzb.www.ui.fragment.TypeListFragment;

public class MainFragmentFactory {
    /**
     * Keyed by tab position and static, so entries are not tied to any single caller.
     */
    private static Map<Integer, BaseFragment> mMap = new HashMap<Integer, BaseFragment>();
    public static Fragment createFragment(int position) {

        // A cached fragment is returned as is, and no new arguments are set on it.
        BaseFragment baseFragment = mMap.get(position);
        if(baseFragment == null) {
            switch (position) {
                case 0:
                    baseFragment = new HomeFragment();
                    Bundle arg = new Bundle();
                    arg.putString("title","one");
                    baseFragment.setArguments(arg);
                    break;
                // Positions 1 and 2 each get their own TypeListFragment with cat_id −1.
                case 1:
                    baseFragment = new TypeListFragment();
                    Bundle arg1 = new Bundle();
                    arg1.putInt("cat_id", -1);
                    baseFragment.setArguments(arg1);
                    break;
                case 2:
                    baseFragment = new TypeListFragment();
                    Bundle arg2 = new Bundle();
                    arg2.putInt("cat_id", -1);
                    baseFragment.setArguments(arg2);
                    break;
                case 3:
                    baseFragment = new ShoppingCartFragment();
                    Bundle arg3 = new Bundle();
                    arg3.putString("extra_shop_cart_select_type","own");
                    baseFragment.setArguments(arg3);
                    break;
                case 4:
                    baseFragment = new MineFragment();
                    Bundle arg4 = new Bundle();
                    arg4.putString("title","four");
                    baseFragment.setArguments(arg4);
                    break;
            }
            // A position outside 0 to 4 leaves baseFragment null, which is stored and returned; a
            // later call gets null from the map, runs the switch again and still stores null.
            mMap.put(position,baseFragment);
        }
        return baseFragment;
    }
}
