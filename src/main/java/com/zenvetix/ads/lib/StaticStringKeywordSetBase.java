/*
 * Builds a keyword list by splitting the subclass's getString() on a separator given at
 * construction. nextKeyword hands the entries out round-robin, restarting the iterator at the end,
 * and changeKeywordRepository clears the list and splits the string again.
 */
package com.zenvetix.ads.lib;

import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IKeyword;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 静态字符串的操作类，子类提供一个静态字符串来援引。该类不包含keywords服务器的地址。
 */
public abstract class StaticStringKeywordSetBase implements IKeyword {
	/**
	 * keywords字符串，使用构造时传入的分割符号分割不同的keywords
	 */
	public abstract String getString();

	/** 关键词列表的初始容量 */
	private final int INIT_KEYWORDS = 20;
	/** 不同keyword的分割符号 */
	private String _sep;
	/** 关键词遍历器 */
	private Iterator<String> _cur = null;
	/** 存储最终keyword的地方 */
	private ArrayList<String> _keywords = new ArrayList<String>(INIT_KEYWORDS);
	/** 最新返回的关键词 */
	private String _currentKeyword;
	/** 表明keywords是否真正被提供了，用户首先应该检查 */
	private boolean _keywordSupplied;

	/**
	 * 初始化并读取关键词
	 * @param separator - 分割符号
	 */
	public StaticStringKeywordSetBase(String separator) {
		super();
		_sep = separator;
		_keywordSupplied = false;
		// getString() is called from the base constructor, so it runs before the subclass's own
		// field initializers.
		getKeywordRepository();
	}

	public boolean isKeywordSupplied() {
		return _keywordSupplied;
	}

	public void getKeywordRepository() {
		assert (_sep != null);

		// The separator is a regular expression and no entry is trimmed or filtered, so an empty
		// string yields one empty keyword.
		final String[] keywords = getString().split(_sep);
		for (int i = 0; i < keywords.length; i++) {
			Log.d("Keys", "keyword added as " + keywords[i]);
			_keywords.add(keywords[i]);
		}
		_keywordSupplied = true;
		// 初始化遍历器
		_cur = _keywords.iterator();
	}

	public String nextKeyword() {
		if (_cur != null && _cur.hasNext()) {
			_currentKeyword = _cur.next();
			return _currentKeyword;
		} else {
			// With [a, b] successive calls give a, b, a; null only if the list is empty.
			_cur = _keywords.iterator();
			if (_cur != null && _cur.hasNext()) {
				_currentKeyword = _cur.next();
			return _currentKeyword;
			} else {
			return null;
			}
	}
	}

	public String currentKeyword() {
		return _currentKeyword;
	}

	public boolean changeKeywordRepository() {
		_keywords.clear();
	    _cur = null;
		getKeywordRepository();
		return _keywordSupplied;
	}

}
