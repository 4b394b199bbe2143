package com.veldarex.client.module.my;

/**
 * One cell of the "my" tab's menu or tool grid: its icon, its text and, for a tool, the package
 * of the app it opens.
 */
public class MyMenuBean {

    public int logoRes;
    public String tx;
    public String packageName;

    public MyMenuBean(int logoRes, String tx) {
        this(logoRes, tx, null);
    }

    public MyMenuBean(int logoRes, String tx, String packageName) {
        this.logoRes = logoRes;
        this.tx = tx;
        this.packageName = packageName;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getTx() {
        return tx;
    }

    public String getPackageName() {
        return packageName;
    }
}
