/*
 * Wraps one nested DataBean that carries the four update fields; a reader goes through getData()
 * to reach them.
 */
package com.calrenor.norsatia.bean;

/**
 * The update config that WulingManager fetches; getData() tells whether and how to upgrade.
 */
public class UpdateConfigBean {
    private DataBean data;

    /**
     * Null until set, so check it before reading any DataBean field.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing UpdateConfigBean instance.
     */
    public static class DataBean {
        private boolean needUpdate;
        /**
         * Stored independently of needUpdate; nothing here keeps the two consistent.
         */
        private boolean mandatoryUpgrade;
        private String upgradeDescription;
        /**
         * A plain String, null until set; nothing here checks its form.
         */
        private String upgradeURL;

        public boolean isNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(boolean needUpdate) {
            this.needUpdate = needUpdate;
        }

        public boolean isMandatoryUpgrade() {
            return mandatoryUpgrade;
        }

        public void setMandatoryUpgrade(boolean mandatoryUpgrade) {
            this.mandatoryUpgrade = mandatoryUpgrade;
        }

        public String getUpgradeDescription() {
            return upgradeDescription;
        }

        public void setUpgradeDescription(String upgradeDescription) {
            this.upgradeDescription = upgradeDescription;
        }

        public String getUpgradeURL() {
            return upgradeURL;
        }

        public void setUpgradeURL(String upgradeURL) {
            this.upgradeURL = upgradeURL;
        }
    }
}
