/*
 * Keeps a list of ad keywords filled in one of two ways. When AdUtils reports the device offline,
 * the list comes from a default string whose first character is the delimiter. Otherwise a
 * background thread fetches it from one or more keyword servers. nextKeyword hands the entries out
 * round-robin and falls back to the defaults while the list is empty or no iterator exists yet.
 * The list is a CopyOnWriteArrayList so the fetch thread can append while callers iterate; its
 * iterators are snapshots, so the thread replaces _cur after all servers are read.
 */
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IKeyword;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.util.Debug;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

/**
 * 从因特网上读取关键词的操作类。读取的方法是，假设能连接网络，然后异步从网络获得关键词，
 * 在网络结果到来之前使用默认的关键词列表（硬编码在应用中）。假设连接不上网络，就直接设定关键词列表为默认的。
 */
public abstract class NetworkKeywordSetBase implements IKeyword{

	/** 本地默认关键词字符串，首字符为分割符号 */
	private final String DEFAULT_KEYWORDS;
	/** 用于检查是否能连接网络服务 */
	private final Activity CONTEXT;
	/** 网络读取keywords的链接超时设置ms（毫秒） */
	private final int CONNECTION_TIMEOUT_MS;
	/** 关键词遍历器 */
	private Iterator<String> _cur = null;
	/** 存储最终keyword的地方 */
	private List<String> _keywords = new CopyOnWriteArrayList<String>();
	/** 最新返回的关键词 */
	private String _currentKeyword;
	/** 表明keywords是否真正被提供了，用户首先应该检查 */
	private boolean _keywordSupplied = false;
	/** 存储了网络读取keywords的服务器地址，可以有多个服务器 */
	private final String[] SERVICE_BASE_URLS ;

	/**
	 * 从网络异步获取关键词列表
	 * @param context 调用activity
	 * @param fetchURLs 存储服务器地址
	 * @param localDefaultKeywordString 本地默认关键词字符串，首字符为分割符号
	 * @param connectionTimeOutMS 链接超时（毫秒）
	 */
	public NetworkKeywordSetBase(final Activity context, final String[] fetchURLs, final String localDefaultKeywordString, final int connectionTimeOutMS){
		super();
		CONTEXT = context;
		DEFAULT_KEYWORDS = localDefaultKeywordString;
		SERVICE_BASE_URLS = fetchURLs;
		CONNECTION_TIMEOUT_MS = connectionTimeOutMS;
		getKeywordRepository();
	}

	public boolean isKeywordSupplied() {
		return _keywordSupplied;
	}

	public void getKeywordRepository() {
		if (!AdUtils.isOnline(CONTEXT) ) {
			//无法连接网络，此时直接放入硬编码包含的元素在keyword里面
			if (DEFAULT_KEYWORDS != null && !DEFAULT_KEYWORDS.trim().equals("")&&DEFAULT_KEYWORDS.length()>1){
				// The first character is the delimiter and split treats it as a regular
				// expression; for ",red,blue" the rest, "red,blue", gives red and blue. Blank
				// strings and strings of length one add nothing.
				String[] defaultStrs = DEFAULT_KEYWORDS.substring(1).split(DEFAULT_KEYWORDS.substring(0, 1));
				if (defaultStrs != null) {
					for (int j = 0; j < defaultStrs.length; j++) {
						Log.d("Keys", "keyword added AS DEFAULT as " + defaultStrs[j]);
						_keywords.add(defaultStrs[j]);
				  }
				}
			}
		    //初始化遍历器
			_cur = _keywords.iterator();
		} else {  //这里的网络读取是异步的
		    new Thread() {
            public void run() {
            	// Servers are read in array order and keywords from every server that answers are
            	// appended, so the list can mix entries from several servers; null URLs are
            	// skipped.
            	for (int i =0; i<SERVICE_BASE_URLS.length; i++){
              String[] keys = null;
              if (SERVICE_BASE_URLS[i] != null) {
            	keys = getURLKeys(SERVICE_BASE_URLS[i]);
  				if (keys != null) {
  					for (int j = 0; j < keys.length; j++) {
  						Log.d("Keys", "keyword added FROM NET as " + keys[j]);
  						_keywords.add(keys[j]);
  					}
            	  }
                }
            }
  		    //初始化遍历器
  			_cur = _keywords.iterator();
            }
             }.start();
		}
		// Set in both branches, even when the defaults were empty or the fetch thread has only
		// just started.
		_keywordSupplied = true;

	}

	public String nextKeyword() {
		// _cur is still null while the fetch thread runs, so the defaults are appended here and
		// callers get keywords in the meantime.
		if (_keywords.size() == 0 || null == _cur) {
	    if (DEFAULT_KEYWORDS != null && !DEFAULT_KEYWORDS.trim().equals("")&&DEFAULT_KEYWORDS.length()>1){
			String[] defaultStrs = DEFAULT_KEYWORDS.substring(1).split(DEFAULT_KEYWORDS.substring(0, 1));
			if (defaultStrs != null) {
				for (int j = 0; j < defaultStrs.length; j++) {
					Log.d("Keys", "keyword added AS DEFAULT as " + defaultStrs[j]);
					_keywords.add(defaultStrs[j]);
			  }
			}
	    }
		_cur = _keywords.iterator();
		}
		
		if (_cur != null && _cur.hasNext()) {
            _currentKeyword = _cur.next();
			return _currentKeyword;
		} else {
			// At the end of the list a new iterator restarts from the first entry, so [a, b] gives
			// a, b, a, b; null comes back only for an empty list.
			_cur = _keywords.iterator();
            if (_cur != null && _cur.hasNext()) {
            _currentKeyword = _cur.next();
			return _currentKeyword;
            }
            else {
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
		// In the online case this is true before any network keyword has arrived.
		return _keywordSupplied;
	}

	private String[] getURLKeys(final String url) {
		URL serverUrl;
		String resKeys;
		String[] resKeyArr = null;
		try {
			serverUrl = new URL(url);
			URLConnection ucon;
			InputStream is;
			ucon = serverUrl.openConnection();
			ucon.setConnectTimeout(CONNECTION_TIMEOUT_MS);
			is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			// The body is copied byte by byte into a buffer that starts at 50 bytes and grows,
			// then is decoded as UTF-8.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			bis.close();
			resKeys = EncodingUtils.getString(baf.toByteArray(), "UTF-8");
			// 首字符为分割符号
			if (resKeys != null && !resKeys.trim().equals("")&&resKeys.length()>1){
				resKeyArr = resKeys.substring(1).split(resKeys.substring(0, 1));
			}
		} catch (final Exception e) {
			// Any failure, such as a malformed URL or an I/O error, yields null, which the fetch
			// loop skips.
			Debug.e(e);
		}
		return resKeyArr;
	}

}
