/*
 * Maps the scene detail response: data carries the scene's header fields, the resource packages,
 * and the sections with their words. SectionsBean and WordsBean also serve as the rows of an
 * expandable list from the BaseQuickAdapter library. A section reports item type 0 and level 0,
 * and a word reports item type 1. The words parsed into a section are not shown as its children on
 * their own. A caller has to copy them in through addSubItem before the adapter can expand the
 * row. The expanded flag and the subItems list are view state kept on the same object as the
 * parsed data.
 */
package com.veldarex.client.module.scene;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene: its chapters (sections) and their words (a word is a dialogue to play; status 1 when it
 * is open), the version of its resources (resNowVer) and the packages that bring an older copy up
 * to it.
 */
public class SceneInfoBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public String desc;
        public String backUrl;
        public String actorName;
        public int actorSex;
        public long participate;
        public String newestSection;
        /**
         * Kept as a double, so the resource version is compared numerically. For example, 1.5 is
         * greater than 1.2.
         */
        public double resNowVer;
        /**
         * Each entry holds only the address of one package to fetch. Nothing here orders the
         * packages or ties them to versions.
         */
        public List<PackagesBean> packages;
        public List<SectionsBean> sections;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public String getActorName() {
            return actorName;
        }

        public int getActorSex() {
            return actorSex;
        }

        public long getParticipate() {
            return participate;
        }

        public String getNewestSection() {
            return newestSection;
        }

        public double getResNowVer() {
            return resNowVer;
        }

        public List<PackagesBean> getPackages() {
            return packages;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public static class PackagesBean {
            public String resUrl;

            public String getResUrl() {
                return resUrl;
            }
        }

        /**
         * A chapter row (type 0) that opens to its words.
         */
        public static class SectionsBean implements MultiItemEntity, IExpandable<SectionsBean.WordsBean> {
            /**
             * This is the id of the section. A word's sectionId refers back to it.
             */
            public long id;
            public String name;
            public List<WordsBean> words;
            /**
             * Marked transient so it stays view-only state. A serializer that honours the modifier
             * neither reads nor writes these two fields.
             */
            public transient boolean expanded;
            public transient List<WordsBean> subItems;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<WordsBean> getWords() {
                return words;
            }

            /**
             * Creates the child list on first use, then appends to it. Adding the same word twice
             * lists it twice, because nothing checks for duplicates.
             */
            public void addSubItem(WordsBean word) {
                if (subItems == null) {
                    subItems = new ArrayList<>();
                }
                subItems.add(word);
            }

            /**
             * Returns null until addSubItem has been called at least once. The words list is never
             * copied here on its own.
             */
            @Override
            public List<WordsBean> getSubItems() {
                return subItems;
            }

            @Override
            public boolean isExpanded() {
                return expanded;
            }

            @Override
            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }

            /**
             * Level 0 marks a top-level row in the adapter's expandable tree. Words do not
             * implement IExpandable, so they have no level of their own.
             */
            @Override
            public int getLevel() {
                return 0;
            }

            /**
             * The adapter picks a row's layout by this number. It must stay different from
             * WordsBean's 1, or section and word rows would share one layout.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * A word row (type 1).
             */
            public static class WordsBean implements MultiItemEntity {
                public long id;
                /**
                 * Links the word to the id of the SectionsBean that holds it.
                 */
                public long sectionId;
                public String name;
                public String icon;
                public int order;
                public int status;
                public String sourceJumpHint;
                public String sourceJumpH5;

                public long getId() {
                    return id;
                }

                public long getSectionId() {
                    return sectionId;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }

                public int getOrder() {
                    return order;
                }

                public int getStatus() {
                    return status;
                }

                public String getSourceJumpHint() {
                    return sourceJumpHint;
                }

                public String getSourceJumpH5() {
                    return sourceJumpH5;
                }

                /**
                 * Item type 1 selects the word row layout. It is paired with the section's 0 in
                 * the same adapter.
                 */
                @Override
                public int getItemType() {
                    return 1;
                }
            }
        }
    }
}
