/*
 * Holds the parsed course list as a tree of Serializable beans: groups, each with a title and a
 * list of class cards, where a card may carry a supervised class with its schedule and nav
 * entries. Fields are public and each getter only returns its field, so values reach callers
 * exactly as parsed. A list missing from the response stays null unless the parser fills it. Every
 * nested level is Serializable, so a card or its supervised data can travel whole in an Intent or
 * Bundle.
 */
package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The course tab's classes (api/experience/classList), in groups: group 0 holds the basics and
 * the live card, group 1 the self-study classes, group 2 the supervised classes (with their
 * schedule), group 3 the free classes.
 */
public class ClassListInfoBean extends BaseData {

    /**
     * Groups arrive in response order, and callers pick them by index, so a shorter list leaves
     * later groups absent.
     */
    public List<DataBean> data;

    /**
     * Returns the list itself, not a copy; changes made through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One group: its heading and its cards in response order.
     */
    public static class DataBean implements Serializable {
        public String title;
        public List<CurriculumViewsBean> curriculumViews;

        public String getTitle() {
            return title;
        }

        public List<CurriculumViewsBean> getCurriculumViews() {
            return curriculumViews;
        }

        /**
         * One class card: id and type name the public-class video it opens, curriculumId the
         * supervised class.
         */
        public static class CurriculumViewsBean implements Serializable {
            /**
             * Plain ints default to 0 when the response omits them, so a missing value reads as 0
             * rather than null.
             */
            public int id;
            public int type;
            public int curriculumId;
            public String title;
            public String content;
            public String subContent;
            /**
             * Kept as text exactly as sent; this bean does no colour parsing.
             */
            public String bgColor;
            public String image;
            /**
             * Stays null unless the response includes supervised data for this card.
             */
            public SuperviseViewBean superviseData;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getCurriculumId() {
                return curriculumId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getSubContent() {
                return subContent;
            }

            public String getBgColor() {
                return bgColor;
            }

            public String getImage() {
                return image;
            }

            /**
             * Returns the nested bean as held; callers must handle null.
             */
            public SuperviseViewBean getSuperviseData() {
                return superviseData;
            }

            /**
             * A supervised class: its schedule (titles with their lessons, and the nav entries
             * that jump to a title), its service images, video, ad and links.
             */
            public static class SuperviseViewBean implements Serializable {
                /**
                 * Has its own id, separate from the card's id and curriculumId fields.
                 */
                public int id;
                public String title;
                public String videoUrl;
                /** Where the player's ad pops in (the seek bar's progress; 0: no ad), its image is videoAdTitle. */
                public int videoAdImage;
                public String videoAdTitle;
                public String adImage;
                /**
                 * Both links are kept as plain strings; nothing here checks or builds them.
                 */
                public String buyUrl;
                public String shareUrl;
                /**
                 * A single string, not a list; any splitting into several images happens outside
                 * this bean.
                 */
                public String serviceImages;
                /**
                 * Nav entries and schedule titles are two separate lists; only each entry's
                 * titleId ties it to a title.
                 */
                public List<SuperviseNavigationDomainsBean> superviseNavigationDomains;
                public List<TitleDomainListBean> titleDomainList;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public int getVideoAdImage() {
                    return videoAdImage;
                }

                public String getVideoAdTitle() {
                    return videoAdTitle;
                }

                public String getAdImage() {
                    return adImage;
                }

                public String getBuyUrl() {
                    return buyUrl;
                }

                public String getShareUrl() {
                    return shareUrl;
                }

                public String getServiceImages() {
                    return serviceImages;
                }

                public List<SuperviseNavigationDomainsBean> getSuperviseNavigationDomains() {
                    return superviseNavigationDomains;
                }

                public List<TitleDomainListBean> getTitleDomainList() {
                    return titleDomainList;
                }

                public static class SuperviseNavigationDomainsBean implements Serializable {
                    public int id;
                    public String name;
                    /**
                     * The id of the schedule title this entry jumps to.
                     */
                    public int titleId;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getTitleId() {
                        return titleId;
                    }
                }

                public static class TitleDomainListBean implements Serializable {
                    public int id;
                    public int domainId;
                    /**
                     * Kept as text exactly as sent, so any ordering by step is up to the caller.
                     */
                    public String step;
                    public String title;
                    /**
                     * Lessons under this title, in response order; null if the response has none.
                     */
                    public List<ListBean> list;

                    public int getId() {
                        return id;
                    }

                    public int getDomainId() {
                        return domainId;
                    }

                    public String getStep() {
                        return step;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public List<ListBean> getList() {
                        return list;
                    }

                    /** One lesson under a title. */
                    public static class ListBean implements Serializable {
                        /**
                         * Holds only text, with no id, so its place in the list is its only key.
                         */
                        public String title;
                        public String content;

                        public String getTitle() {
                            return title;
                        }

                        public String getContent() {
                            // Returned as sent, with no trimming or formatting.
                            return content;
                        }
                    }
                }
            }
        }
    }
}
