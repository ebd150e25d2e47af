/*
 * Reports progress as a percentage to an IPercentUpdatable on every engine update, counting either
 * elapsed seconds or the number of update calls, depending on which constructor was used.
 */
package com.zenvetix.andengine.lib;

import com.zenvetix.andengine.lib.interfaces.IPercentUpdatable;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class CustomizedUpdateHandler implements IUpdateHandler {
	public CustomizedUpdateHandler(float pTotalSeconds, IPercentUpdatable pUpdate) {
		this.TOTAL_SECONDS = pTotalSeconds;
		this._currentSecondElapsed = 0;
		
		this.TOTAL_NUM = -1;
		this.TYPE = TYPE_DURATION;
		
		this._updataCB = pUpdate;
	}
	
	public CustomizedUpdateHandler(int pTotalNo, IPercentUpdatable pUpdate) {
		this.TOTAL_NUM = pTotalNo;
		this._currentNum = 0;

		this.TOTAL_SECONDS = -1;
		this.TYPE = TYPE_TIMES;

		this._updataCB = pUpdate;
	}

	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if(this._updataCB != null) {
			switch(this.TYPE) {
				case TYPE_TIMES:
					_currentNum ++;
					// The count is incremented before reporting, so with TOTAL_NUM 4 the calls
					// report 25, 50, 75, 100 and then keep going past 100.
					_updataCB.onUpdate((_currentNum * 100f / this.TOTAL_NUM), this);
					break;
				case TYPE_DURATION:
					_currentSecondElapsed += pSecondsElapsed;
					// With TOTAL_SECONDS 2 and 0.5 s frames this reports 25, 50, 75, 100; values
					// above 100 are not clamped.
					_updataCB.onUpdate((_currentSecondElapsed / TOTAL_SECONDS * 100f), this);
					break;
			}
		}
	}
	
	@Override
	public void reset() {
		if(this._updataCB != null) {
			_currentSecondElapsed = 0;
			_currentNum = 0;
			
			_updataCB.reset();
		}	
	}
	
	private final short TYPE_TIMES = 0x0001;
	private final short TYPE_DURATION = 0x0002;
	private final short TYPE;
	
	private final float TOTAL_SECONDS;
	private float _currentSecondElapsed;
	
	private final int TOTAL_NUM;
	private int _currentNum;
	
	private IPercentUpdatable _updataCB;
}
