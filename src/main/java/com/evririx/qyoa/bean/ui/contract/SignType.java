/*
 * Describes one kind of mark that can be placed on a contract page, supplying the name, hint text,
 * perforation flag and area size that the ISignType interface exposes. The three-argument
 * constructor derives those display values from a mark type string and the signer's role. The two
 * static builders produce the ordered mark lists for internal node types and external roles.
 * NodeInfoBean uses these lists and the TYPE_ constants to count placed marks per node.
 */
package com.evririx.qyoa.bean.ui.contract;

import com.calvalix.pdf.contract.ISignType;

import java.util.ArrayList;
import java.util.List;

/**
 * 签署类型
 */
public class SignType implements ISignType {

    /**
     * 内部流程
     * seal-and-sign
     * seal
     * sign
     */
    public static final String ROLE_TYPE_SEAL_AND_SIGN = "seal-and-sign";
    /**
     * ROLE_TYPE_SEAL and ROLE_TYPE_SIGN share their values with TYPE_SEAL and TYPE_SIGN, so the
     * strings alone do not tell a node type from a mark type.
     */
    public static final String ROLE_TYPE_SEAL = "seal";
    public static final String ROLE_TYPE_SIGN = "sign";

    /**
     * 外部流程
     * person
     * agent
     * legalPerson
     */
    public static final String ROLE_TYPE_PERSON = "person";//签字审批
    public static final String ROLE_TYPE_AGENT = "agent";//经办人
    public static final String ROLE_TYPE_LEGAL_PERSON = "legalPerson";//法人

    public static final String TYPE_SEAL = "seal";
    public static final String TYPE_SIGN = "sign";
    public static final String TYPE_SIGNATURE = "signature";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_PERFORATION_SEAL = "perforationSeal";

    /**
     * signType, roleType and isAgentSeal are set only by the string-based constructors; the
     * display fields below are what the interface methods return.
     */
    private String signType;
    private String roleType;
    private boolean isAgentSeal;
    private String typeName;
    private String areaHint;
    private boolean isPerforationSeal;
    private float areaWidth;
    private float areaHeight;

    public SignType(String signType) {
        this(signType, null);
    }

    public SignType(String signType, String roleType) {
        this(signType, roleType, false);
    }

    /**
     * A null signType throws NullPointerException; an unrecognised one leaves name and hint null,
     * both sizes 0 and the perforation flag false.
     */
    public SignType(String signType, String roleType, boolean isAgentSeal) {
        this.signType = signType;
        this.roleType = roleType;
        this.isAgentSeal = isAgentSeal;
        switch (signType) {
            case TYPE_SEAL:
                typeName = "签章";
                // The hint depends on the role: agent gets its own seal hint, and any other role,
                // including null, gets the general one.
                areaHint = ROLE_TYPE_AGENT.equals(roleType) ? "指定企业印章" : "指定签章位置";
                isPerforationSeal = false;
                areaWidth = 120;
                areaHeight = 120;
                break;
            case TYPE_PERFORATION_SEAL:
                typeName = "骑缝章";
                areaHint = "指定骑缝章位置";
                isPerforationSeal = true;
                areaWidth = 120;
                areaHeight = 120;
                break;
            // sign and signature share one 140 by 60 layout; for example, new
            // SignType("signature", "legalPerson") gets the legal-person hint.
            case TYPE_SIGN:
            case TYPE_SIGNATURE:
                typeName = "签字";
                areaHint = ROLE_TYPE_AGENT.equals(roleType) ? "指定经办人签字" : (ROLE_TYPE_LEGAL_PERSON.equals(roleType) ? "指定法人签字" : "指定签字位置");
                isPerforationSeal = false;
                areaWidth = 140;
                areaHeight = 60;
                break;
            case TYPE_DATE:
                typeName = "日期";
                areaHint = "指定日期位置";
                isPerforationSeal = false;
                areaWidth = 110;
                areaHeight = 30;
                break;
        }
    }

    /**
     * Sets only the display values; signType and roleType stay null and isAgentSeal stays false,
     * so getSignType returns null for such instances.
     */
    public SignType(String typeName, String areaHint, boolean isPerforationSeal, float areaWidth, float areaHeight) {
        this.typeName = typeName;
        this.areaHint = areaHint;
        this.isPerforationSeal = isPerforationSeal;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
    }

    /**
     * Builds a new list on each call, in a fixed order; the role "approver" matches neither agent
     * nor legalPerson, so every entry uses the general hints. An unknown nodeType gives an empty
     * list, and a null one throws.
     */
    public static List<SignType> getInternalSignList(String nodeType) {
        List<SignType> list = new ArrayList<>();
        switch (nodeType) {
            case ROLE_TYPE_SEAL_AND_SIGN:
                list.add(new SignType("seal", "approver"));
                list.add(new SignType("signature", "approver"));
                list.add(new SignType("date", "approver"));
                list.add(new SignType("perforationSeal", "approver"));
                break;
            case ROLE_TYPE_SEAL:
                list.add(new SignType("seal", "approver"));
                list.add(new SignType("date", "approver"));
                list.add(new SignType("perforationSeal", "approver"));
                break;
            case ROLE_TYPE_SIGN:
                list.add(new SignType("signature", "approver"));
                list.add(new SignType("date", "approver"));
                break;
        }
        return list;
    }

    /**
     * Person and legal person both get signature then date. An agent gets seal, date and
     * perforationSeal flagged as agent seals when isAgentSeal is true, and otherwise signature
     * then date. Any other role gives an empty list.
     */
    public static List<SignType> getExternalSignList(String roleType, boolean isAgentSeal) {
        List<SignType> list = new ArrayList<>();
        switch (roleType) {
            case ROLE_TYPE_PERSON:
            case ROLE_TYPE_LEGAL_PERSON:
                list.add(new SignType("signature", roleType));
                list.add(new SignType("date", roleType));
                break;
            case ROLE_TYPE_AGENT:
                if (isAgentSeal) {
                    list.add(new SignType("seal", roleType, true));
                    list.add(new SignType("date", roleType, true));
                    list.add(new SignType("perforationSeal", roleType, true));
                } else {
                    list.add(new SignType("signature", roleType));
                    list.add(new SignType("date", roleType));
                }
                break;
        }
        return list;
    }



    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public String getAreaHint() {
        return areaHint;
    }

    @Override
    public boolean isPerforationSeal() {
        return isPerforationSeal;
    }

    @Override
    public float getAreaWidth() {
        return areaWidth;
    }

    @Override
    public float getAreaHeight() {
        return areaHeight;
    }

    public String getSignType() {
        return signType;
    }

    public String getRoleType() {
        return roleType;
    }

    public boolean isAgentSeal() {
        return isAgentSeal;
    }
}
