/*
 * Carries a msg, a code and a list of entries, each holding the personal, address,
 * emergency-contact and proof fields of one racer. All fields are plain values behind getter and
 * setter pairs, with no checks or conversions. Some numeric fields are primitive int and others
 * are Integer, which decides whether an absent value reads as 0 or as null.
 */
package cn.com.belrelin.running.bean;

import java.util.List;

public class RacerForAddBean {

    private String msg;
    private String code;
    /**
     * Stays null until setResults runs; the getter returns this same list object rather than a
     * copy.
     */
    private List<ResultsBean> results;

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

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        private String custName;
        private String mobile;
        /**
         * certType and sex are primitive ints, so a bean that was never given them reports 0.
         */
        private int certType;
        private String certCode;
        /**
         * birthday is kept as a String, with no date parsing or format check in this class.
         */
        private String birthday;
        private String email;
        private int sex;
        /**
         * bloodType, clothesSize and isRunMarathon are Integer, so they can be null; assigning
         * getBloodType() straight to an int, for example, throws NullPointerException through
         * auto-unboxing when it is null.
         */
        private Integer bloodType;
        private Integer clothesSize;
        private String national;
        private Integer isRunMarathon;
        /**
         * location and detailedAddress are two separate strings; nothing joins or validates them.
         */
        private String location;
        private String detailedAddress;
        /**
         * The three contact fields are independent strings, and setting one does not require the
         * others.
         */
        private String contactPerson;
        private String contactTelephone;
        private String contactRelation;
        /**
         * proveImg is a String here, while RacerBean.ResultsBean stores a field of the same name
         * as an int, so values cannot be copied between the two without conversion.
         */
        private String proveImg;

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getCertType() {
            return certType;
        }

        public void setCertType(int certType) {
            this.certType = certType;
        }

        public String getCertCode() {
            return certCode;
        }

        public void setCertCode(String certCode) {
            this.certCode = certCode;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public Integer getBloodType() {
            return bloodType;
        }

        public void setBloodType(Integer bloodType) {
            this.bloodType = bloodType;
        }

        public Integer getClothesSize() {
            return clothesSize;
        }

        public void setClothesSize(Integer clothesSize) {
            this.clothesSize = clothesSize;
        }

        public String getNational() {
            return national;
        }

        public void setNational(String national) {
            this.national = national;
        }

        public Integer getIsRunMarathon() {
            return isRunMarathon;
        }

        public void setIsRunMarathon(Integer isRunMarathon) {
            this.isRunMarathon = isRunMarathon;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getContactTelephone() {
            return contactTelephone;
        }

        public void setContactTelephone(String contactTelephone) {
            this.contactTelephone = contactTelephone;
        }

        public String getContactRelation() {
            return contactRelation;
        }

        public void setContactRelation(String contactRelation) {
            this.contactRelation = contactRelation;
        }

        public String getProveImg() {
            return proveImg;
        }

        public void setProveImg(String proveImg) {
            this.proveImg = proveImg;
        }
    }
}
