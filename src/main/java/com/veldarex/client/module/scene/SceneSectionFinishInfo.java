package com.veldarex.client.module.scene;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * A finished word: what it taught (tags) and the culture page it points to.
 */
public class SceneSectionFinishInfo extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<String> tags;
        public String sourceJumpHint;
        public String sourceJumpH5;

        public List<String> getTags() {
            return tags;
        }

        public String getSourceJumpHint() {
            return sourceJumpHint;
        }

        public String getSourceJumpH5() {
            return sourceJumpH5;
        }
    }
}
