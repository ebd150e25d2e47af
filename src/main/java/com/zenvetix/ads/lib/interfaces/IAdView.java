package com.zenvetix.ads.lib.interfaces;

/**
 * 控制某一广告提供商的接口
 */
public interface IAdView {
	/** 无效的广告视图 */
	short INVALID_ADVIEW = -8;
	
	/** new operator之后需要初始化，返回是否成功 */
	public boolean init(final short adPlaceholderId);

	/** 返回该广告使用的关键词集合 */
	public IKeyword getKeywords();

	/** 获取广告，返回是否成功 */
	public boolean fetch();

	/** 隐藏广告 */
	public void hide();

	/** 显示广告 */
	public void show();

	/** 得到当前controller的类型 */
	public short getAdType();
}
