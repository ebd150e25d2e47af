/*
 * Declares lookups from short ad ids to short priority codes and to other ad ids, with -10 as the
 * invalid-priority value.
 */
package com.zenvetix.ads.lib.interfaces;

/**
 * 广告优先权
 * 
 */
public interface IPriorityAd {
	/** 无效的优先权 */
	short INVALID_PRIORITY = -10;

	/**
	 * 返回指定广告的优先权代码
	 * 
	 * @param adId
	 *            广告id
	 */
	public short getThisAdsPriorityCode(final short adId);

	public short getHighestPriorityAdId();

	public short getNextPriorityAdId(final short adId);

	public short getHighestAvailablePriorityAdId(final short adId);

}
