package ygfx.event;

import com.dalrerio.rmc.entity.EquipmentBean;
import com.dalrerio.rmc.entity.EquipmentUserOrgListBean;
import com.dalrerio.rmc.entity.risk.RiskPointBean;
import com.dalrerio.rmc.entity.risk.RiskUnitBean;

/**
 * Carries a chosen area to subscribers. No constructor fills the fields, so each starts null and a
 * receiver must null-check whichever bean it reads.
 */
public class ChooseHiddenAreaEvent {

	private String eventTag;
	private String type;

	private EquipmentBean equipmentBean;

	private RiskPointBean riskPointBean;

	private RiskUnitBean RiskUnitBean;

	private EquipmentUserOrgListBean UserOrgBean;

	public RiskUnitBean getRiskUnitBean() {
		return RiskUnitBean;
	}

	public void setRiskUnitBean(RiskUnitBean riskUnitBean) {
		// This assigns the field, not the type, because in an expression a variable name hides a
		// type of the same name.
		RiskUnitBean = riskUnitBean;
	}

	public EquipmentUserOrgListBean getUserOrgBean() {
		return UserOrgBean;
	}

	public void setUserOrgBean(EquipmentUserOrgListBean userOrgBean) {
		UserOrgBean = userOrgBean;
	}

	public String getEventTag() {
		return eventTag;
	}

	public void setEventTag(String eventTag) {
		this.eventTag = eventTag;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public EquipmentBean getEquipmentBean() {
		return equipmentBean;
	}

	public void setEquipmentBean(EquipmentBean equipmentBean) {
		this.equipmentBean = equipmentBean;
	}

	public RiskPointBean getRiskPointBean() {
		return riskPointBean;
	}

	public void setRiskPointBean(RiskPointBean riskPointBean) {
		this.riskPointBean = riskPointBean;
	}

}
