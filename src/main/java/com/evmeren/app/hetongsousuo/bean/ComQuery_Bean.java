package com.evmeren.app.hetongsousuo.bean;

import java.util.List;

/**
 * Answer of contractComQuery: the units whose contracts the user may search.
 */
public class ComQuery_Bean {

    private List<ResultValueBean> resultValue;

    public List<ResultValueBean> getResultValue() {
        return resultValue;
    }

    public static class ResultValueBean {

        private String depId;
        private String depShortName;

        public String getDepId() {
            return depId;
        }

        public String getDepShortName() {
            return depShortName;
        }
    }
}
