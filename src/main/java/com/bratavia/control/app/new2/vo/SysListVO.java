/*
 * Holds one row of app or process data as plain mutable fields: a name, a value, an icon Drawable,
 * pss, pid, extCache and several string flags. Each constructor fills a different subset and
 * leaves the rest at Java defaults (null or 0). The getters and setters read and write the fields
 * directly, with no checks. WhiteListCustomAdapter reads name, value and drawable, and uses value
 * both as the shown path text and as the preferences key for the white-list label.
 */
package com.bratavia.control.app.new2.vo;

import android.graphics.drawable.Drawable;

public class SysListVO{

	/**
	 * No unit or range is enforced here; each constructor and setPss store the int exactly as
	 * given.
	 */
	int pss;
	String name;
	String value;
	Drawable drawable;
	String rowNum;  					// SERVICE 번호 
	int pid;							// 프로세스 ID
	String cpu; 						// CPU 사용량
	String importance; 					// 중요성
	long extCache;						// 메모리 사용량
	String appInstallSdCardFlag; 		// SdCard 설치 여부 
	String whiteListApp; 				// 예외 어플
	
	/**
	 * Sets only name and pss; value, drawable and every string flag stay null, and pid and
	 * extCache stay 0.
	 */
	public SysListVO(String name, int pss){
		super();
		this.name = name;
		this.pss = pss;    
	}
	
	/**
	 * Adds value to the two-argument form; drawable and the flags still stay null, so an adapter
	 * row built from this shows no icon.
	 */
	public SysListVO(int pss, String name, String value){
		super();
		this.pss = pss;    
		this.name = name;
		this.value = value;
	}

    /**
     * The argument order differs from the shorter constructors, and pss and pid are adjacent ints,
     * so passing them the wrong way round still compiles.
     */
    public SysListVO (String rowNum, String name, String value, Drawable drawable, int pss, int pid, String cpu, String importance, long extCache, String appInstallSdCardFlag, String whiteListApp) {
		super();
    	this.rowNum = rowNum;
        this.name = name;
        this.value = value;
        this.drawable = drawable;
        this.pss = pss; 
        this.pid = pid;
        this.cpu = cpu; 
        this.importance = importance;
        this.extCache = extCache; 
        this.appInstallSdCardFlag = appInstallSdCardFlag; 
        this.whiteListApp = whiteListApp; 
    }
    
    public String getRowNum() {
        return rowNum;
    }
    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public Drawable getDrawable() {
        return drawable;
    }
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
    public int getPss() {
        return pss;
    }
    public void setPss(int pss) {
        this.pss = pss;
    }
    public int getPid() {
        return pid;
    }
    public void setPid(int pid) {
        this.pid = pid;
    }
    public String getCpu() {
        return cpu;
    }
    public void setCpu(String cpu) {
        this.cpu = cpu;
    }
    public String getImportance() {
        return importance;
    }
    public void setImportance(String importance) {
        this.importance = importance;
    }
    public long getExtCache() {
        return extCache;
    }
    public void setExtCache(long extCache) {
        this.extCache = extCache;
    }
    public String getAppInstallSdCardFlag() {
        return appInstallSdCardFlag;
    }
    public void setAppInstallSdCardFlag(String appInstallSdCardFlag) {
        this.appInstallSdCardFlag = appInstallSdCardFlag;
    }
    public String getWhiteListApp() {
        return whiteListApp;
    }
    public void setWhiteListApp(String whiteListApp) {
        this.whiteListApp = whiteListApp;
    }
}
