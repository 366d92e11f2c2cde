/*
 * Builds fixed sample records for demo screens: an approval list made of a leave example and a
 * contract-signing example, plus one contract flow record. Each call creates new objects, so
 * callers can change them without affecting later calls. Every sample is built with
 * setExperience(true) and a guide id. The two contract samples get their end date from
 * DateUtil.getEndTime, which counts 30 days from the device's current date, so their end date
 * changes with the day of the call while their start date stays fixed.
 */
package com.evririx.qyoa.util;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractFlowInfo;
import com.evririx.qyoa.bean.info.InternalExamineBean;
import com.evririx.qyoa.bean.info.InternalExamineDetailINfo;

import java.util.ArrayList;
import java.util.List;

public class DemoDataUtils {

    /**
     * 获取审批示例
     * @return
     */
    public static List<InternalExamineBean> getFirmDemoList(){
        // List order sets display order: leave first, then contract signing.
        List<InternalExamineBean> list = new ArrayList<>();
        list.add(getLeaveBean());
        list.add(getContractSigningBean());
        return list;
    }


    /**
     * 获取请假示例数据
     * @return
     */
    public static InternalExamineBean getLeaveBean(){
        InternalExamineBean bean = new InternalExamineBean();
        bean.setAuditStatusCode("2");
        bean.setFormName("请假审批示例");
        bean.setStartTime("2021-08-07");
        bean.setStartUserName("王小芳");
        bean.setExperience(true);
        bean.setNickName("王小方");
        List<InternalExamineDetailINfo> detailINfos  = new ArrayList<>();
        // Each detail row needs its own instance; adding one object three times would show the
        // last field name and value three times.
        InternalExamineDetailINfo detailINfo = new InternalExamineDetailINfo();
        detailINfo.setValue("王小方");
        detailINfo.setFieldName("请假人");
        detailINfos.add(detailINfo);
        detailINfo = new InternalExamineDetailINfo();
        detailINfo.setValue("2021.08.07 08:30 - 2021.08.07 18:30");
        detailINfo.setFieldName("请假时间");
        detailINfos.add(detailINfo);
        detailINfo = new InternalExamineDetailINfo();
        detailINfo.setValue("10小时");
        detailINfo.setFieldName("请假时长");
        detailINfos.add(detailINfo);
        bean.setDetails(detailINfos);
        // A drawable resource id, not an image object.
        bean.setExperienceIcon(R.mipmap.leave_iv);
        bean.setGuideId("leave");
        return bean;
    }

    /**
     * 获取合同签署示例
     * @return
     */
    public static InternalExamineBean getContractSigningBean(){
        InternalExamineBean bean = new InternalExamineBean();
        String currentTime = "2021-08-18";
        // "completed" is one of the codes both ContractStatusUtils methods map to 已完成; the leave
        // sample uses "2" instead.
        bean.setAuditStatusCode("completed");
        bean.setFormName("合同签署示例");
        bean.setStartTime(currentTime);
        // getEndTime does not read currentTime, so the end date is today plus 30 days, not
        // 2021-08-18 plus 30.
        bean.setEndTime(DateUtil.getEndTime(true,currentTime,30));
        bean.setStartUserName("示范样例科技公司");
        bean.setItemType(1);
        bean.setSignName("刘小冉");
        bean.setExperience(true);
        bean.setGuideId("firmContractSigning");
        return bean;
    }

    public static ContractFlowInfo getContractFlow(){
        ContractFlowInfo flowInfo = new ContractFlowInfo();
        String currentTime = "2021-08-18";
        flowInfo.setCreateDate(currentTime);
        // Same rule as the approval sample: today plus 30 days, so the end date can fall before or
        // after the fixed create date.
        flowInfo.setSignEndDate(DateUtil.getEndTime(true,currentTime,30));
        flowInfo.setTheme("合同签署示例");
        flowInfo.setIssueSubjectName("示范样例科技公司");
        flowInfo.setStatus("completed");
        flowInfo.setPresentNodeName("刘小冉");
        flowInfo.setExperience(true);
        // The guide id here is "domesticContractSigning", not the "firmContractSigning" set in
        // getContractSigningBean.
        flowInfo.setGuideId("domesticContractSigning");
        return flowInfo;
    }
}
