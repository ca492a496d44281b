package nari.app.realtimebus.bean;

import java.util.List;

/**
 * Reply of the line search (BUS_LINE with matchedCondition). The presenter parses only the
 * resultValue part into ResultValueBean.
 */
public class NariStationResponseEntity {

    public static class ResultValueBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {

            private int id;
            private String lineName;
            private String plateNo;
            private String lineAddress;
            /**
             * 1 weekday, 2 assembly line, 3 overtime, 4 holiday; only weekday lines have a detail.
             */
            private int lineFlag;

            public int getId() {
                return id;
            }

            public String getLineName() {
                return lineName;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public String getLineAddress() {
                return lineAddress;
            }

            public int getLineFlag() {
                return lineFlag;
            }
        }
    }
}
