package selrenix.cn.com.activity.healthycircle.bean;

import java.io.Serializable;
import java.util.List;

// Health-circle post; isNull marks a client-side placeholder row (JSON name "null" is not a Java name).
public class HealthCircleListBean implements Serializable {
    private String address;
    private String avatar;
    private List<HealthCircleListBean.ClockListBean> clockList;
    private List<HealthCircleListBean.CommentListBean> commentList;
    private String content;
    private List<HealthCircleListBean.ContentListBean> content_list;
    private String create_time;
    private String date;
    private HealthCircleListBean.DifferenceBean difference;
    private selrenix.cn.com.bean.Friend expert;
    private String id;
    private String nickname;
    private boolean isNull;
    private String plan_id;
    private List<HealthCircleListBean.PraiseListBean> praiseList;
    private String real_name;
    private List<HealthCircleListBean.ShareListBean> shareList;
    private String type;
    private String update_time;
    private String user_uniq;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<HealthCircleListBean.ClockListBean> getClockList() {
        return clockList;
    }

    public List<HealthCircleListBean.CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<HealthCircleListBean.CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public String getContent() {
        return content;
    }

    public List<HealthCircleListBean.ContentListBean> getContent_list() {
        return content_list;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDate() {
        return date;
    }

    public HealthCircleListBean.DifferenceBean getDifference() {
        return difference;
    }

    public selrenix.cn.com.bean.Friend getExpert() {
        return expert;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean isNull) {
        this.isNull = isNull;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public List<HealthCircleListBean.PraiseListBean> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<HealthCircleListBean.PraiseListBean> praiseList) {
        this.praiseList = praiseList;
    }

    public String getReal_name() {
        return real_name;
    }

    public List<HealthCircleListBean.ShareListBean> getShareList() {
        return shareList;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_uniq() {
        return user_uniq;
    }

    public static class ClockListBean implements Serializable {
        private String dates;
        private String file_path;
        private String is_clock;
        private String key;
        private String name;
        private String type;

        public String getDates() {
            return dates;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getIs_clock() {
            return is_clock;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    public static class CommentListBean implements Serializable {
        private String circle_type;
        private String content;
        private String id;
        private String user_uniq;
        private String name;
        private String reply_name;

        public String getCircle_type() {
            return circle_type;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getUser_uniq() {
            return user_uniq;
        }

        /** The writer's name as the server shows it. */
        public String getName() {
            return name;
        }

        /** For a reply, the name of the person replied to; else null. */
        public String getReply_name() {
            return reply_name;
        }
    }

    public static class ContentListBean implements Serializable {
        private String val;

        public String getVal() {
            return val;
        }
    }

    public static class DifferenceBean implements Serializable {
        private List<HealthCircleListBean.DifferenceBean.ContentBean> content;
        private String difDate;
        private String secType;
        private String title;
        private String type;

        public List<HealthCircleListBean.DifferenceBean.ContentBean> getContent() {
            return content;
        }

        public String getDifDate() {
            return difDate;
        }

        public String getSecType() {
            return secType;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public static class ContentBean implements Serializable {
            private String dates;
            private boolean isClock;
            private String key;
            private String name;
            private String photoPath;
            private String type;

            public String getDates() {
                return dates;
            }

            public boolean getIsClock() {
                return isClock;
            }

            public void setClock(boolean isClock) {
                this.isClock = isClock;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public String getType() {
                return type;
            }
        }
    }

    public static class PraiseListBean implements Serializable {
        private String nickname;
        private String realName;
        private String user_uniq;

        public String getNickname() {
            return nickname;
        }

        public String getRealName() {
            return realName;
        }

        public String getUser_uniq() {
            return user_uniq;
        }
    }

    public static class ShareListBean implements Serializable {
        private String id;
        private String share_url;
        private String type;

        public String getId() {
            return id;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getType() {
            return type;
        }
    }
}
