/*
 * Wraps one PersonalHomePageBean in data. getData returns that object as stored, or null if it was
 * never set.
 */
package com.veldarex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;


/**
 * A user's home page header.
 */
public class PersonalHomePageDetailBean extends BaseData {

    public PersonalHomePageBean data;

    public PersonalHomePageBean getData() {
        return data;
    }
}
