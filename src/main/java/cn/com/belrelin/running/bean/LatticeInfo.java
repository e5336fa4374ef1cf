/*
 * Holds a msg and code pair and a ResultsBean with three fixed slots, first, second and third,
 * each its own nested type. All three carry name, dese and hotspot strings; only FirstBean adds an
 * id. Accessors only store and return values. Any slot left unset reads as null, so callers must
 * check it before reading its fields.
 */
package cn.com.belrelin.running.bean;

public class LatticeInfo {

    private String msg;
    private String code;
    private ResultsBean results;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    /**
     * These are three separate types rather than a list. A fourth slot would need a new class plus
     * its field, getter and setter here, and callers cannot loop over the slots.
     */
    public static class ResultsBean {

        private FirstBean first;
        private SecondBean second;
        private ThirdBean third;

        public FirstBean getFirst() {
            return first;
        }

        public void setFirst(FirstBean first) {
            this.first = first;
        }

        public SecondBean getSecond() {
            return second;
        }

        public void setSecond(SecondBean second) {
            this.second = second;
        }

        public ThirdBean getThird() {
            return third;
        }

        public void setThird(ThirdBean third) {
            this.third = third;
        }

        /**
         * Same shape as SecondBean and ThirdBean plus an id string. Because the types differ, code
         * that handles one slot cannot be passed another without conversion.
         */
        public static class FirstBean {

            /**
             * id is a String, not a number, so comparisons must use equals rather than ==.
             */
            private String id;
            private String name;
            private String dese;
            private String hotspot;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDese() {
                return dese;
            }

            public void setDese(String dese) {
                this.dese = dese;
            }

            public String getHotspot() {
                return hotspot;
            }

            public void setHotspot(String hotspot) {
                this.hotspot = hotspot;
            }
        }

        /**
         * Has name, dese and hotspot only; there is no id for this slot.
         */
        public static class SecondBean {

            private String name;
            private String dese;
            private String hotspot;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDese() {
                return dese;
            }

            public void setDese(String dese) {
                this.dese = dese;
            }

            public String getHotspot() {
                return hotspot;
            }

            public void setHotspot(String hotspot) {
                this.hotspot = hotspot;
            }
        }

        /**
         * Identical in fields to SecondBean but a distinct type, so one cannot be assigned to the
         * other.
         */
        public static class ThirdBean {

            private String name;
            private String dese;
            private String hotspot;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDese() {
                return dese;
            }

            public void setDese(String dese) {
                this.dese = dese;
            }

            public String getHotspot() {
                return hotspot;
            }

            public void setHotspot(String hotspot) {
                this.hotspot = hotspot;
            }
        }
    }
}
