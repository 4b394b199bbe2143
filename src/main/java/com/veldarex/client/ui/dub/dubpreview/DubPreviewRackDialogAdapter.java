/*
 * Binds each dubbing role in the role-select dialog to a row that shows the role name colored by
 * sex. It registers a child click on each row, so the dialog learns which position was picked.
 */
package com.veldarex.client.ui.dub.dubpreview;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldarex.client.R;
import com.veldarex.client.module.recommend.PopularVideoBean;

import java.util.List;

public class DubPreviewRackDialogAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles, BaseViewHolder> {

    public DubPreviewRackDialogAdapter(@Nullable List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> data) {
        super(R.layout.item_dub_role, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles item) {
        TextView tvRole = helper.getView(R.id.tv_dub_role_select);
        tvRole.setText(item.getRoleName());
        int sex = item.getSex();
        // Sex 1 gets blue and 0 gets pink; any other value sets no color here.
        if (1 == sex) {
            tvRole.setTextColor(Color.parseColor("#5c92ff"));
        }
        if (sex == 0) {
            tvRole.setTextColor(Color.parseColor("#ff5991"));
        }
        // This is the child click that bindRoleSelect's setOnItemChildClickListener receives.
        // Without it, picking a role would never start the download.
        helper.addOnClickListener(R.id.item_rack_name);
    }


}
