package com.zenvetix.ads.lib.interfaces;

/**
 * ads keywords repository(可能包括硬编码的字符串、文件或者来自网络的内容)
 * 提供接口以读取存储库中的关键字以及更换存储库。是否真正提供了关键字通过
 * {@link #isKeywordSupplied()} 检查。
 */
public interface IKeyword {
	/**
	 * 返回关键词是否已被提供
	 */
	public boolean isKeywordSupplied();

	/**
	 * 读取keyword repository（可以是同步或异步的），
	 * 结果通过{@link #isKeywordSupplied()}检查。
	 */
	public void getKeywordRepository();

	/**
	 * 返回下一个关键词，若返回为NULL说明没有可用的关键词
	 */
	public String nextKeyword();

	/** 返回当前的关键词，若返回为NULL说明还没有取过关键词 */
	public String currentKeyword();

	/**
	 * 清空并重新读取关键词存储库，返回关键词是否已被提供
	 */
	public boolean changeKeywordRepository();
}
