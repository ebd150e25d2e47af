/*
 * Holds constant warning text, in English and Chinese, saying that existing data for another
 * legend will be overwritten.
 */
package com.zenvetix.inte.game.sanguo.chibiwar2.logic.data;

/**
 * The Message class
 */
public class Msg {

	final static public String OVERWIRTE_STORY_ENGLISH = "Data for other legend exists \n it will be overwritten...";
	final static public String OVERWIRTE_STORY_CHINESE = "已有其它传的内容 \n 它们即将被覆盖...";
}
