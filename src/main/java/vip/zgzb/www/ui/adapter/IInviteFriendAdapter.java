/*
 * Renders one invited friend per row. Each row shows the username, a verification label, and a
 * reward state icon and label. The two states are chosen from string flags compared against "1".
 */
package vip.zgzb.www.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.InviteFriends;

public class IInviteFriendAdapter extends BaseQuickAdapter<InviteFriends.InviteFriend, BaseViewHolder> {
    /**
     * Kept for resolving colour resources in convert.
     */
    private Context context;

    public IInviteFriendAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<InviteFriends.InviteFriend> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriends.InviteFriend item) {
        helper.setText(R.id.phone, item.username);
        // Only the exact string "1" counts as verified. Null, empty or any other value shows the
        // unverified label in color_999999.
        if (item.verifyStatus != null && item.verifyStatus.equals("1")) {
            helper.setText(R.id.auth_state, "已认证");
            helper.setTextColor(R.id.auth_state,context.getResources().getColor(R.color.color_ccac6f));
        } else {
            helper.setText(R.id.auth_state, "未认证");
            helper.setTextColor(R.id.auth_state,context.getResources().getColor(R.color.color_999999));
        }

        // Same rule for isReceive: "1" shows the complete icon and label in color_ccac6f. Anything
        // else, including null, shows the in-progress icon and label in color_999999.
        if (item.isReceive != null && item.isReceive.equals("1")) {
            helper.setBackgroundRes(R.id.red_state_img,R.mipmap.auht_complete);
            helper.setText(R.id.red_state, "已完成");
            helper.setTextColor(R.id.red_state,context.getResources().getColor(R.color.color_ccac6f));

        } else {
            helper.setBackgroundRes(R.id.red_state_img,R.mipmap.not_auth);
            helper.setText(R.id.red_state, "进行中");
            helper.setTextColor(R.id.red_state,context.getResources().getColor(R.color.color_999999));
        }
    }
}
