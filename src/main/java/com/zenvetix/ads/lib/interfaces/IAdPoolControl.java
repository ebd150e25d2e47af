/*
 * Declares how ad placeholders, each named by a short id, are created with a height, given IAdView
 * providers (optionally with a priority), looked up again and told of ad events; -8 marks an
 * invalid placeholder id.
 */
package com.zenvetix.ads.lib.interfaces;

import android.app.Activity;

import com.zenvetix.ads.lib.AdPlacer;

/**
 * 控制整个多广告提供商联合定向模式
 * 
 */
public interface IAdPoolControl {
	/** 无效的广告位id */
	short INVALID_AD_PLACEHOLDERID = -8;

	/**
	 * 增加广告定向的容器
	 * @param adPlaceholderId - 用于增加或检索广告位的任意常量
	 * @param context - 调用activity
	 * @param height - 广告的高度
	 */
	public void addAdPlace(final short adPlaceholderId, Activity context, final int height);

	/** 增加广告的自描述广告设施 */
	public void addAdView(final short adPlaceholderId, final IAdView ads);
	public void addAdView(final short adPlaceholderId, final IAdView ads, final short priority);
	/** 检索广告的自描述广告设施 */
	public IAdView getAdView(final short adPlaceholderId);

	/** 检索广告设施 */
	public AdPlacer getAdPlace(final short adPlaceholderId);

	/** 接收广告监听器 */
	public void onReceiveAd(final short adPlaceholderId);

	/** 没有可用网络监听器 */
	public void onNoAvailableNetwork(final short adPlaceholderId);

	/** 不接收广告监听器 */
	public void onFailToReceiveAd(final short adPlaceholderId);

	/** 点击广告监听器 */
	public void onClickAd(final short adPlaceholderId);

	/**
	 * These provider-prefixed callbacks take no placeholder id, unlike the events above.
	 */
	public void admob_onInternalError();

	public void admob_onInvalidRequest();

	public void admob_onPresentScreen();

	public void admob_onLeaveApplication();

	public void adsense_onReceiveAdBegins();
	
}
