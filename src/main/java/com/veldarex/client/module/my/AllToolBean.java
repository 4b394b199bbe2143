/*
 * Holds one row of the tool list. All five values are set together in the constructor and read
 * through getters. The fields are also public, so they can still be changed after construction.
 */
package com.veldarex.client.module.my;

import java.util.List;

/**
 * One row of the tool list: another app's icon, name, subtitle, package and tags.
 */
public class AllToolBean {

    public int logoRes;
    public String title;
    public String subTitle;
    public String packageName;
    public List<String> tags;

    public AllToolBean(int logoRes, String title, String subTitle, String packageName, List<String> tags) {
        this.logoRes = logoRes;
        this.title = title;
        this.subTitle = subTitle;
        this.packageName = packageName;
        // The list is kept by reference, not copied, so any later change to the list passed in
        // shows up in this row.
        this.tags = tags;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getTags() {
        return tags;
    }
}
