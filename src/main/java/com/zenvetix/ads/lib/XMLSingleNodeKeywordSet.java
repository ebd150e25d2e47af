/*
 * Reads keywords from an XML file under the external storage root by splitting the text of the one
 * element with the given tag name on semicolons. The constructor loads the file at once.
 * nextKeyword cycles through the list round-robin, and changeKeywordRepository clears it and
 * parses the file again. _keywordSupplied becomes true only after a parse that produced at least
 * one non-blank entry.
 */
package com.zenvetix.ads.lib;

import android.os.Environment;
import android.util.Log;

import com.zenvetix.ads.lib.interfaces.IKeyword;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * keywords从xml文件中读取
 */
public class XMLSingleNodeKeywordSet implements IKeyword {
	
	/** 关键词遍历器 */
	private Iterator<String> _cur = null;
	/** 最新返回的关键词 */
	private String _currentKeyword;
	/** 表明keywords是否真正被提供了，用户首先应该检查 */
	private boolean _keywordSupplied;

	/** 关键词列表的初始容量 */
	private final int INIT_KEYWORDS = 20;
    /** 存储最终keyword的地方 */
    private ArrayList<String> _keywords = new ArrayList<String>(INIT_KEYWORDS);
	/** XMLkeyword文件存放在sdcard上面的位置 */
	private String _filePath;
    /** keyword节点的tag name */
	private String _keywordNodeName;

	/**
	 * 从XML文件获取的关键词列表
	 * @param configFileURI - keywords文件的相对sdcard的位置
	 * @param keywordNodeName - keyword对应的节点tag name
	 */
	public XMLSingleNodeKeywordSet(final String configFileURI, final String keywordNodeName) {
		super();
		final File sdcard = Environment.getExternalStorageDirectory();
		// configFileURI is joined to the storage root's absolute path with a slash between them.
		_filePath = sdcard.getAbsolutePath() + "/" + configFileURI;
		_keywordNodeName = keywordNodeName;
		_keywordSupplied = false;
		getKeywordRepository();
	}

	public boolean isKeywordSupplied() {
		return _keywordSupplied;
	}

	public void getKeywordRepository() {
		try {
			final File file = new File(_filePath);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 文件在外部存储上，不解析DTD和外部实体
			dbf.setExpandEntityReferences(false);
			try {
				// This parser feature rejects any DOCTYPE. A parser that does not know it throws
				// ParserConfigurationException, which is ignored, so parsing goes on with only
				// entity expansion turned off.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (final ParserConfigurationException unsupported) {
				// 解析器不支持该特性时仍继续
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(file);
			doc.getDocumentElement().normalize();
			NodeList node = doc.getElementsByTagName(_keywordNodeName);
			if (node == null) {
				Log.d("WSWScene", "could not find TAG " + _keywordNodeName);
			}
			String keyLine = "";
			// 只接受一个
			if (1 == node.getLength() && node.item(0) != null) {
				switch (node.item(0).getNodeType()) {
				case Node.ELEMENT_NODE:
					if (node.item(0).getChildNodes() != null
							&& node.item(0).getChildNodes().item(0) != null) {
						keyLine = node.item(0).getChildNodes().item(0)
								.getNodeValue();
					}
					break;
				default:
					break;
				}
			}
			keyLine = AdUtils.toUTF8(keyLine.trim());
			final String[] keywords = keyLine.split(";");
			// An empty line splits into a single empty string, which this test treats as no
			// keywords; trailing semicolons add no empty entries because split drops them.
			if (keywords.length == 0 || (1 == keywords.length && keywords[0]==null || (1 == keywords.length && keywords[0] != null && keywords[0].trim().equals("")))) {
				_keywordSupplied = false;
			} else {
				for (int i = 0; i < keywords.length; i++) {
					Log.d("Keys", "keyword added as " + keywords[i]);
					_keywords.add(keywords[i]);
				}
				_keywordSupplied = true;
			}
			// 初始化遍历器
			_cur = _keywords.iterator();
			// The return keeps the catch paths from running. On those paths _cur is left as it
			// was, so after changeKeywordRepository it is null and nextKeyword returns null over
			// the empty list.
			return;
		} catch (final IOException e) {
			Log.d("WSWScene", e.getMessage() + " " + e.getCause());
			_keywordSupplied = false;
		} catch (final ParserConfigurationException e) {
			Log.d("WSWScene", e.getMessage() + " " + e.getCause());
			_keywordSupplied = false;
		} catch (final SAXException e) {
			Log.d("WSWScene", e.getMessage() + " " + e.getCause());
			_keywordSupplied = false;
		}
	}

	public String nextKeyword() {
		if (_cur != null && _cur.hasNext()) {
			_currentKeyword = _cur.next();
			return _currentKeyword;
		} else {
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
