/*
 * Shows one mid banner passed in the fragment arguments: a rounded image, an optional learner
 * count row, and a click that logs an analytics event and opens the banner's link in
 * WebViewActivity. initViews does all the setup.
 */
package com.veldarex.client.ui.course.midbanner;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.veldarex.client.R;
import com.veldarex.client.module.course.MidBannerData;
import com.veldarex.client.ui.web.WebViewActivity;

public class MidBannerFragment extends BaseFragment<MidBannerPresenter> implements MidBannerConstract.View
{


	@BindView(R.id.iv_topbanner)
	public ImageView ivTopbanner;
	@BindView(R.id.ll_people_num)
	public LinearLayout rlPeopleCount;
	@BindView(R.id.iv_people)
	public ImageView ivPeople;
	@BindView(R.id.tv_people_num)
	public TextView tvPeopleCount;

	public MidBannerData.DataBean bannerData;

	@Override
	public MidBannerPresenter createPresenter()
	{
		return new MidBannerPresenter(this);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_midbanner;
	}

	@Override
	public void initViews(android.view.View view)
	{
		// Requires arguments that hold a MidBannerData.DataBean under "midData". Without it,
		// getArguments or bannerData is null and the lines below throw.
		bannerData = (MidBannerData.DataBean)getArguments().getSerializable("midData");
		// The corner radius argument is 10 dp converted to pixels for this screen's density.
		ImageLoader.getInstance().loadRounded(ivTopbanner, bannerData.getImgUrl(), DensityUtil.dip2px(this.getContext(), 10), R.drawable.default_hejinei, R.drawable.default_hejinei);
		// Any nonzero count, negative included, shows the row. For example, 25 gives "25" followed
		// by the fixed suffix, while zero hides the whole row.
		if (bannerData.getParticipation() != 0)
		{
			tvPeopleCount.setText(bannerData.getParticipation() + "人已学");
			ivPeople.setColorFilter(Color.parseColor("#ffffff"));
		}
		else
		{
			rlPeopleCount.setVisibility(android.view.View.GONE);
		}
		ivTopbanner.setOnClickListener(view1 -> {

			// The event label is the banner id turned into a string. The page opened uses the
			// banner's jump URL with fixed title and text strings.
			MobclickAgent.onEvent(this.getContext(), "course_banner", bannerData.getId() + "");
			WebViewActivity.startSimple(this.getContext(), bannerData.getJumpUrl(), "定制学习", true, true, "吃下这口韩语课程安利叭", "星辰学堂进阶课程，看韩剧、韩国游、赴韩留学、升职加薪，通通为你量身定制！");

		});
	}

	@Override
	public void hideLoading()
	{

	}


}
