package selrenix.cn.com.bean;

import java.util.List;

public class DietBean {
    private List<DietBean.DietItembean> content;

    public List<DietBean.DietItembean> getContent() {
        return content;
    }

    public void setContent(List<DietBean.DietItembean> content) {
        this.content = content;
    }

    public static class DietItembean {
        private String dates;
        private List<DietBean.DietItembean.FoodsBean> foods;
        private int is_click;
        private int is_open_remind;
        private String key;
        private String name;
        private List<String> remind_time;
        private int type;

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public List<DietBean.DietItembean.FoodsBean> getFoods() {
            return foods;
        }

        public void setFoods(List<DietBean.DietItembean.FoodsBean> foods) {
            this.foods = foods;
        }

        public int getIs_click() {
            return is_click;
        }

        public int getIs_open_remind() {
            return is_open_remind;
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

        public List<String> getRemind_time() {
            return remind_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class FoodsBean {
            private String name;
            private String numbers;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumbers() {
                return numbers;
            }

            public void setNumbers(String numbers) {
                this.numbers = numbers;
            }
        }
    }
}
