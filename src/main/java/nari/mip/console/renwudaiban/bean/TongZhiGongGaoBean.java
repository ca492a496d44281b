/*
 * Holds a nested response record as plain mutable fields with JavaBeans getters and setters, and
 * no other logic. The outer object carries a success flag, a hint, an error page, a type string
 * and one ResultValueBean. That value holds counts, a message, a success string, a footer list,
 * two lists of ItemsBean records and a list of DictsBean entries, each of which owns a list of
 * text/value ValuesBean pairs. Data enters only through setters and leaves through getters; no
 * method validates, copies, derives or cross-checks any value. Unset references stay null and
 * unset numbers stay zero or false, so readers must guard each level of the chain.
 */
package nari.mip.console.renwudaiban.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every class here implements Serializable without declaring serialVersionUID, so Java derives the
 * version from each class's structure. Adding, removing or retyping a field changes that derived
 * value, and reading a stream written before the change then throws InvalidClassException.
 */
public class TongZhiGongGaoBean implements Serializable {

    /**
     * Defaults to false when never set. It is independent of ResultValueBean.success, which is a
     * String, so the two can disagree and nothing here reconciles them.
     */
    private boolean successful;
    /**
     * Null until setResultValue is called, so a chain such as getResultValue().getRows() throws
     * NullPointerException on an object whose result was never filled.
     */
    private ResultValueBean resultValue;
    /**
     * These three strings are stored exactly as given; null, empty and any other text pass through
     * their setters unchanged.
     */
    private String resultHint;
    private String errorPage;
    private String type;

    /**
     * Uses the is prefix allowed for a primitive boolean, so JavaBeans introspection exposes the
     * property under the name successful.
     */
    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    /**
     * Stores the reference itself rather than a copy, so later changes made through the caller's
     * ResultValueBean are visible here, and one instance can be shared by several outer objects.
     */
    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Declared static, so it can be created on its own as new TongZhiGongGaoBean.ResultValueBean()
     * without an outer instance, and it keeps no reference to one.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Plain int that defaults to 0 and is never computed from the lists. If rows holds three
         * elements, total still reads 0 until setTotal is called.
         */
        private int total;
        private String message;
        /**
         * Held as a String, not a boolean, and separate from the outer successful flag; getSuccess
         * returns exactly what was set, including null.
         */
        private String success;
        /**
         * The wildcard type lets setFooter accept a list of any element type, but callers can read
         * the elements only as Object and can add nothing but null through the list getFooter
         * returns. When the bean is serialized, the list and each of its elements must themselves
         * be serializable, or writeObject throws NotSerializableException.
         */
        private List<?> footer;
        /**
         * rows and items share the ItemsBean element type but are separate fields. Filling one
         * leaves the other null, and nothing keeps their contents or order in step.
         */
        private List<ItemsBean> rows;
        private List<ItemsBean> items;
        private List<DictsBean> dicts;

        /**
         * Independent of total and of both list sizes. For example, total 20 and itemCount 5 can
         * coexist with an empty rows list, because no method compares them.
         */
        private int itemCount;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<?> getFooter() {
            return footer;
        }

        public void setFooter(List<?> footer) {
            this.footer = footer;
        }

        public List<ItemsBean> getRows() {
            return rows;
        }

        /**
         * Stores the caller's list without copying, so adding to that list afterwards also changes
         * what getRows returns; passing null clears the field.
         */
        public void setRows(List<ItemsBean> rows) {
            this.rows = rows;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            // Same rule as setRows: the reference is kept as passed, and setItems(null) returns
            // items to its unset state.
            this.items = items;
        }


        /**
         * Returns null until setDicts is called, so a missing list and an empty list remain
         * distinguishable to callers.
         */
        public List<DictsBean> getDicts() {
            return dicts;
        }

        public void setDicts(List<DictsBean> dicts) {
            this.dicts = dicts;
        }

        /**
         * Static nested in ResultValueBean, so a record is built with new
         * TongZhiGongGaoBean.ResultValueBean.ItemsBean() and needs no enclosing result object.
         * BizObjectBean, by contrast, is an inner class of it.
         */
        public static class ItemsBean implements Serializable {

            /**
             * The upper-case fields mirror many camel-case ones but are separate storage with
             * their own accessors. Setting ACTIONURL leaves actionurl untouched, and no method
             * copies values between such pairs.
             */
            private String ACTIONURL;
            private String ACTIVITYDEFID;
            private String ACTIVITYINSTID;
            private String ACTIVITYINSTNAME;
            private String BIZSTATE;
            private String BUSINESSID;
            private String CURRENTSTATE;
            private String ENDTIME;
            private String FQCREATETIME;
            private String FQPARTICIPANT;
            private String FQPARTINAME;
            private String FSCREATETIME;
            private String FSPARTICIPANT;
            private String FSPARTINAME;
            private String PARTICIPANT;
            private String PARTINAME;
            private String PROCESSCHNAME;
            private String PROCESSDEFNAME;
            private String PROCESSINSTID;
            private String PROCESSINSTNAME;
            private String ROWNO;
            private String STARTTIME;
            private String TENANTID;
            private String WCENDTIME;
            private String WORKITEMID;
            private String WORKITEMNAME;
            private String actionMask;
            private String actionurl;
            private String activityDefId;
            /**
             * Numeric ids such as this one default to 0, so an unset id and a real 0 look the
             * same. The String twin ACTIVITYINSTID, by contrast, reads null when unset.
             */
            private int activityInstId;
            private String activityInstName;
            /**
             * Fields typed Object accept any value, so readers must check the runtime type with
             * instanceof before casting; a wrong cast throws ClassCastException.
             */
            private Object alloWagent;
            private String arriveTime;
            private Object assistant;
            private Object assistantName;
            private String billType;
            /**
             * Typed as BizObjectBean, an inner class that declares no members of its own; the
             * field holds null until setBizObject is called.
             */
            private BizObjectBean bizObject;
            private int bizstate;
            private String bm;
            private String businessId;
            private String bxsy;
            private Object catalogName;
            private Object cataloguuid;
            private String ccts;
            private String cllx;
            private String costTypeName;
            private String costTypeNo;
            private String createTime;
            private String currentState;
            private Object endTime;
            private Object extend1;
            private Object extend2;
            private Object extend3;
            private Object extend4;
            private Object extend5;
            private Object extend6;
            private Object extend7;
            private Object finalTime;
            private String formNo;
            private String formType;
            private String fqPartiName;
            private Object isTimeOut;
            /**
             * limitNum and rootprocInstId are long while the other numeric ids are int. A value
             * above 2147483647 fits here but would not fit processDefId or workItemId.
             */
            private long limitNum;
            private Object limitNumDesc;
            private String money;
            private String name;
            private String partiName;
            private Object participant;
            /**
             * participants, participant and PARTICIPANT are three distinct fields of types
             * List<?>, Object and String; none is derived from another.
             */
            private List<?> participants;
            private int priority;
            private String processChName;
            private int processDefId;
            private String processDefName;
            private Object processInstId;
            private String processInstName;
            /**
             * processchName differs from processChName only by letter case, and both differ from
             * PROCESSCHNAME. Java treats them as three fields with three accessor pairs.
             */
            private String processchName;
            private String qzrq;
            private Object remindTime;
            private long rootprocInstId;
            private String sfcs;
            private String sqsj;
            private Object startTime;
            private Object statesList;
            private int timeOutNum;
            private Object timeOutNumDesc;
            private String toDoId;
            private Object urlType;
            private String userName;
            private String wfCode;
            private String wfType;
            private Object workItemDesc;
            private int workItemId;
            private String workItemName;
            private Object workItemType;
            /**
             * workitemId (String) sits beside workItemId (int) and WORKITEMID (String). For
             * example, setWorkItemId(7) leaves getWorkitemId() and getWORKITEMID() returning null.
             */
            private String workitemId;

            public String getWorkitemId() {
                return workitemId;
            }

            public void setWorkitemId(String workitemId) {
                this.workitemId = workitemId;
            }

            /**
             * getProcessChName and getProcesschName are different methods because Java names are
             * case-sensitive. Calling the wrong one returns the other field's value, or null.
             */
            public String getProcessChName() {
                return processChName;
            }

            public void setProcessChName(String processChName) {
                this.processChName = processChName;
            }

            public String getWfType() {
                return wfType;
            }

            public void setWfType(String wfType) {
                this.wfType = wfType;
            }

            public String getWfCode() {
                return wfCode;
            }

            public void setWfCode(String wfCode) {
                this.wfCode = wfCode;
            }

            public String getFqPartiName() {
                return fqPartiName;
            }

            public void setFqPartiName(String fqPartiName) {
                this.fqPartiName = fqPartiName;
            }

            public String getBillType() {
                return billType;
            }

            public void setBillType(String billType) {
                this.billType = billType;
            }

            public String getCostTypeName() {
                return costTypeName;
            }

            public void setCostTypeName(String costTypeName) {
                this.costTypeName = costTypeName;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public void setArriveTime(String arriveTime) {
                this.arriveTime = arriveTime;
            }

            public String getBm() {
                return bm;
            }

            public void setBm(String bm) {
                this.bm = bm;
            }

            public String getBxsy() {
                return bxsy;
            }

            public void setBxsy(String bxsy) {
                this.bxsy = bxsy;
            }

            public String getCcts() {
                return ccts;
            }

            public void setCcts(String ccts) {
                this.ccts = ccts;
            }

            public String getCllx() {
                return cllx;
            }

            public void setCllx(String cllx) {
                this.cllx = cllx;
            }

            public String getCostTypeNo() {
                return costTypeNo;
            }

            public void setCostTypeNo(String costTypeNo) {
                this.costTypeNo = costTypeNo;
            }

            public String getFormNo() {
                return formNo;
            }

            public void setFormNo(String formNo) {
                this.formNo = formNo;
            }

            public String getFormType() {
                return formType;
            }

            public void setFormType(String formType) {
                this.formType = formType;
            }

            /**
             * money is kept as a String exactly as set; no parsing or rounding happens here, so
             * any numeric conversion is up to the caller.
             */
            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getQzrq() {
                return qzrq;
            }

            public void setQzrq(String qzrq) {
                this.qzrq = qzrq;
            }

            public String getSfcs() {
                return sfcs;
            }

            public void setSfcs(String sfcs) {
                this.sfcs = sfcs;
            }

            public String getSqsj() {
                return sqsj;
            }

            public void setSqsj(String sqsj) {
                this.sqsj = sqsj;
            }

            public String getToDoId() {
                return toDoId;
            }

            public void setToDoId(String toDoId) {
                this.toDoId = toDoId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * Returns 0 when never set, because the field is a primitive int rather than a
             * nullable wrapper.
             */
            public int getWorkItemId() {
                return workItemId;
            }

            public void setWorkItemId(int workItemId) {
                this.workItemId = workItemId;
            }

            public String getWorkItemName() {
                return workItemName;
            }

            public void setWorkItemName(String workItemName) {
                this.workItemName = workItemName;
            }

            public Object getWorkItemType() {
                return workItemType;
            }

            public void setWorkItemType(Object workItemType) {
                this.workItemType = workItemType;
            }

            public Object getWorkItemDesc() {
                return workItemDesc;
            }

            public void setWorkItemDesc(Object workItemDesc) {
                this.workItemDesc = workItemDesc;
            }

            public String getCurrentState() {
                return currentState;
            }

            public void setCurrentState(String currentState) {
                this.currentState = currentState;
            }

            public Object getParticipant() {
                return participant;
            }

            public void setParticipant(Object participant) {
                this.participant = participant;
            }

            public String getPartiName() {
                return partiName;
            }

            public void setPartiName(String partiName) {
                this.partiName = partiName;
            }

            /**
             * Primitive int, so an unset priority reads 0 rather than null.
             */
            public int getPriority() {
                return priority;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            /**
             * Because the accessor is get-prefixed and the field is Object, introspection sees a
             * property named isTimeOut rather than timeOut. The value is whatever was stored,
             * possibly null.
             */
            public Object getIsTimeOut() {
                return isTimeOut;
            }

            public void setIsTimeOut(Object isTimeOut) {
                this.isTimeOut = isTimeOut;
            }

            /**
             * Returns the long as stored; an unset value reads 0.
             */
            public long getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(long limitNum) {
                this.limitNum = limitNum;
            }

            public Object getLimitNumDesc() {
                return limitNumDesc;
            }

            public void setLimitNumDesc(Object limitNumDesc) {
                this.limitNumDesc = limitNumDesc;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * startTime is an Object and independent of the String STARTTIME; setting STARTTIME
             * leaves getStartTime() returning null.
             */
            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            /**
             * endTime (Object) is separate from ENDTIME and WCENDTIME (both String) and from
             * finalTime (Object). These are four time slots, none computed from another.
             */
            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public Object getFinalTime() {
                return finalTime;
            }

            public void setFinalTime(Object finalTime) {
                this.finalTime = finalTime;
            }

            public Object getRemindTime() {
                return remindTime;
            }

            public void setRemindTime(Object remindTime) {
                this.remindTime = remindTime;
            }

            public String getActionurl() {
                return actionurl;
            }

            public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
            }

            /**
             * processInstId is an Object, PROCESSINSTID a String and rootprocInstId a long.
             * Setting any one of them leaves the others at null or 0.
             */
            public Object getProcessInstId() {
                return processInstId;
            }

            public void setProcessInstId(Object processInstId) {
                this.processInstId = processInstId;
            }

            public int getActivityInstId() {
                return activityInstId;
            }

            public void setActivityInstId(int activityInstId) {
                this.activityInstId = activityInstId;
            }

            public Object getStatesList() {
                return statesList;
            }

            public void setStatesList(Object statesList) {
                this.statesList = statesList;
            }

            public int getTimeOutNum() {
                return timeOutNum;
            }

            public void setTimeOutNum(int timeOutNum) {
                this.timeOutNum = timeOutNum;
            }

            public Object getTimeOutNumDesc() {
                return timeOutNumDesc;
            }

            public void setTimeOutNumDesc(Object timeOutNumDesc) {
                this.timeOutNumDesc = timeOutNumDesc;
            }

            public String getProcessInstName() {
                return processInstName;
            }

            public void setProcessInstName(String processInstName) {
                this.processInstName = processInstName;
            }

            public String getActivityInstName() {
                return activityInstName;
            }

            public void setActivityInstName(String activityInstName) {
                this.activityInstName = activityInstName;
            }

            public int getProcessDefId() {
                return processDefId;
            }

            public void setProcessDefId(int processDefId) {
                this.processDefId = processDefId;
            }

            public String getProcessDefName() {
                return processDefName;
            }

            public void setProcessDefName(String processDefName) {
                this.processDefName = processDefName;
            }

            public String getProcesschName() {
                return processchName;
            }

            public void setProcesschName(String processchName) {
                this.processchName = processchName;
            }

            public String getActivityDefId() {
                return activityDefId;
            }

            public void setActivityDefId(String activityDefId) {
                this.activityDefId = activityDefId;
            }

            public Object getAssistant() {
                return assistant;
            }

            public void setAssistant(Object assistant) {
                this.assistant = assistant;
            }

            public Object getAssistantName() {
                return assistantName;
            }

            public void setAssistantName(Object assistantName) {
                this.assistantName = assistantName;
            }

            /**
             * bizstate is an int defaulting to 0 and BIZSTATE is a String defaulting to null; the
             * two are never synchronized.
             */
            public int getBizstate() {
                return bizstate;
            }

            public void setBizstate(int bizstate) {
                this.bizstate = bizstate;
            }

            public Object getAlloWagent() {
                return alloWagent;
            }

            public void setAlloWagent(Object alloWagent) {
                this.alloWagent = alloWagent;
            }

            public long getRootprocInstId() {
                return rootprocInstId;
            }

            public void setRootprocInstId(long rootprocInstId) {
                this.rootprocInstId = rootprocInstId;
            }

            public String getActionMask() {
                return actionMask;
            }

            public void setActionMask(String actionMask) {
                this.actionMask = actionMask;
            }

            public Object getUrlType() {
                return urlType;
            }

            public void setUrlType(Object urlType) {
                this.urlType = urlType;
            }

            /**
             * Returns null unless setBizObject was called with an instance.
             */
            public BizObjectBean getBizObject() {
                return bizObject;
            }

            /**
             * Because BizObjectBean is an inner class of ItemsBean, an instance must be created
             * through some ItemsBean, as in item.new BizObjectBean(). That enclosing item need not
             * be the one this value is passed to.
             */
            public void setBizObject(BizObjectBean bizObject) {
                this.bizObject = bizObject;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            /**
             * extend1 through extend7 are seven independent Object slots with no type or content
             * rules; each getter returns exactly what its setter stored.
             */
            public Object getExtend1() {
                return extend1;
            }

            public void setExtend1(Object extend1) {
                this.extend1 = extend1;
            }

            public Object getExtend2() {
                return extend2;
            }

            public void setExtend2(Object extend2) {
                this.extend2 = extend2;
            }

            public Object getExtend3() {
                return extend3;
            }

            public void setExtend3(Object extend3) {
                this.extend3 = extend3;
            }

            public Object getExtend4() {
                return extend4;
            }

            public void setExtend4(Object extend4) {
                this.extend4 = extend4;
            }

            public Object getExtend5() {
                return extend5;
            }

            public void setExtend5(Object extend5) {
                this.extend5 = extend5;
            }

            public Object getExtend6() {
                return extend6;
            }

            public void setExtend6(Object extend6) {
                this.extend6 = extend6;
            }

            public Object getExtend7() {
                return extend7;
            }

            public void setExtend7(Object extend7) {
                this.extend7 = extend7;
            }

            public Object getCataloguuid() {
                return cataloguuid;
            }

            public void setCataloguuid(Object cataloguuid) {
                this.cataloguuid = cataloguuid;
            }

            public Object getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(Object catalogName) {
                this.catalogName = catalogName;
            }

            /**
             * Returns the stored list itself, not a copy; callers see its elements only as Object
             * because of the wildcard.
             */
            public List<?> getParticipants() {
                return participants;
            }

            public void setParticipants(List<?> participants) {
                this.participants = participants;
            }

            /**
             * For names whose first two letters are upper-case, JavaBeans introspection keeps the
             * name as is. getWCENDTIME therefore exposes a property named WCENDTIME, distinct from
             * any camel-case property.
             */
            public String getWCENDTIME() {
                return WCENDTIME;
            }

            public void setWCENDTIME(String WCENDTIME) {
                this.WCENDTIME = WCENDTIME;
            }

            public String getENDTIME() {
                return ENDTIME;
            }

            public void setENDTIME(String ENDTIME) {
                this.ENDTIME = ENDTIME;
            }

            public String getPROCESSCHNAME() {
                return PROCESSCHNAME;
            }

            public void setPROCESSCHNAME(String PROCESSCHNAME) {
                this.PROCESSCHNAME = PROCESSCHNAME;
            }

            public String getPROCESSDEFNAME() {
                return PROCESSDEFNAME;
            }

            public void setPROCESSDEFNAME(String PROCESSDEFNAME) {
                this.PROCESSDEFNAME = PROCESSDEFNAME;
            }

            public String getWORKITEMNAME() {
                return WORKITEMNAME;
            }

            public void setWORKITEMNAME(String WORKITEMNAME) {
                this.WORKITEMNAME = WORKITEMNAME;
            }

            public String getPROCESSINSTID() {
                return PROCESSINSTID;
            }

            public void setPROCESSINSTID(String PROCESSINSTID) {
                this.PROCESSINSTID = PROCESSINSTID;
            }

            /**
             * getACTIONURL and getActionurl read different fields, so a value set through one is
             * not seen through the other.
             */
            public String getACTIONURL() {
                return ACTIONURL;
            }

            public void setACTIONURL(String ACTIONURL) {
                this.ACTIONURL = ACTIONURL;
            }

            public String getACTIVITYINSTID() {
                return ACTIVITYINSTID;
            }

            public void setACTIVITYINSTID(String ACTIVITYINSTID) {
                this.ACTIVITYINSTID = ACTIVITYINSTID;
            }

            public String getFSCREATETIME() {
                return FSCREATETIME;
            }

            public void setFSCREATETIME(String FSCREATETIME) {
                this.FSCREATETIME = FSCREATETIME;
            }

            /**
             * ROWNO is held as text, so String comparison orders "10" before "9"; convert it
             * before any numeric ordering.
             */
            public String getROWNO() {
                return ROWNO;
            }

            public void setROWNO(String ROWNO) {
                this.ROWNO = ROWNO;
            }

            public String getSTARTTIME() {
                return STARTTIME;
            }

            public void setSTARTTIME(String STARTTIME) {
                this.STARTTIME = STARTTIME;
            }

            public String getTENANTID() {
                return TENANTID;
            }

            public void setTENANTID(String TENANTID) {
                this.TENANTID = TENANTID;
            }

            public String getFQPARTINAME() {
                return FQPARTINAME;
            }

            public void setFQPARTINAME(String FQPARTINAME) {
                this.FQPARTINAME = FQPARTINAME;
            }

            public String getPARTINAME() {
                return PARTINAME;
            }

            public void setPARTINAME(String PARTINAME) {
                this.PARTINAME = PARTINAME;
            }

            public String getACTIVITYINSTNAME() {
                return ACTIVITYINSTNAME;
            }

            public void setACTIVITYINSTNAME(String ACTIVITYINSTNAME) {
                this.ACTIVITYINSTNAME = ACTIVITYINSTNAME;
            }

            public String getPROCESSINSTNAME() {
                return PROCESSINSTNAME;
            }

            public void setPROCESSINSTNAME(String PROCESSINSTNAME) {
                this.PROCESSINSTNAME = PROCESSINSTNAME;
            }

            /**
             * Returns the String field WORKITEMID, which shares nothing with the int workItemId or
             * the String workitemId.
             */
            public String getWORKITEMID() {
                return WORKITEMID;
            }

            public void setWORKITEMID(String WORKITEMID) {
                this.WORKITEMID = WORKITEMID;
            }

            public String getPARTICIPANT() {
                return PARTICIPANT;
            }

            public void setPARTICIPANT(String PARTICIPANT) {
                this.PARTICIPANT = PARTICIPANT;
            }

            public String getFSPARTICIPANT() {
                return FSPARTICIPANT;
            }

            public void setFSPARTICIPANT(String FSPARTICIPANT) {
                this.FSPARTICIPANT = FSPARTICIPANT;
            }

            public String getBIZSTATE() {
                return BIZSTATE;
            }

            public void setBIZSTATE(String BIZSTATE) {
                this.BIZSTATE = BIZSTATE;
            }

            public String getFQCREATETIME() {
                return FQCREATETIME;
            }

            public void setFQCREATETIME(String FQCREATETIME) {
                this.FQCREATETIME = FQCREATETIME;
            }

            public String getFSPARTINAME() {
                return FSPARTINAME;
            }

            public void setFSPARTINAME(String FSPARTINAME) {
                this.FSPARTINAME = FSPARTINAME;
            }

            public String getBUSINESSID() {
                return BUSINESSID;
            }

            public void setBUSINESSID(String BUSINESSID) {
                this.BUSINESSID = BUSINESSID;
            }

            public String getFQPARTICIPANT() {
                return FQPARTICIPANT;
            }

            public void setFQPARTICIPANT(String FQPARTICIPANT) {
                this.FQPARTICIPANT = FQPARTICIPANT;
            }

            public String getACTIVITYDEFID() {
                return ACTIVITYDEFID;
            }

            public void setACTIVITYDEFID(String ACTIVITYDEFID) {
                this.ACTIVITYDEFID = ACTIVITYDEFID;
            }

            public String getCURRENTSTATE() {
                return CURRENTSTATE;
            }

            public void setCURRENTSTATE(String CURRENTSTATE) {
                this.CURRENTSTATE = CURRENTSTATE;
            }

            /**
             * A non-static inner class with no members. Each instance holds an implicit reference
             * to its enclosing ItemsBean, and default serialization writes that ItemsBean along
             * with it.
             */
            public class BizObjectBean implements Serializable {
            }
        }

        /**
         * Non-static, so creating one needs an enclosing ResultValueBean, as in result.new
         * DictsBean(), and serializing it also writes that ResultValueBean. The enclosing object
         * need not be the one whose dicts list holds it.
         */
        public class DictsBean implements Serializable {

            /**
             * Stored unchecked: two DictsBean entries in one list may share a name, and both are
             * kept.
             */
            private String name;
            private List<ValuesBean> values;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the caller-supplied list itself, or null if never set; the order of
             * ValuesBean entries is whatever that list holds.
             */
            public List<ValuesBean> getValues() {
                return values;
            }

            public void setValues(List<ValuesBean> values) {
                // Keeps the passed reference; later edits to that list show through getValues, and
                // null clears it.
                this.values = values;
            }

            /**
             * ValuesBean is itself an inner class of DictsBean, so each instance needs an
             * enclosing DictsBean. Like the other classes here, it implements Serializable.
             */
            public class ValuesBean implements Serializable {

                /**
                 * text and value are independent strings. Nothing requires value to be unique
                 * within a values list, so duplicates are kept in their list order.
                 */
                private String text;
                private String value;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
