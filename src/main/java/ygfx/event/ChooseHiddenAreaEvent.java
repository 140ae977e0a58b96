/*
 * Holds the result of one selection: two free-form strings, eventTag and type, plus slots for an
 * equipment bean, a risk point bean, a risk unit bean and a user-organisation bean. Each setter
 * stores the reference it is given and each getter returns it, with no checks.
 */
package ygfx.event;

import com.dalrerio.rmc.entity.EquipmentBean;
import com.dalrerio.rmc.entity.EquipmentUserOrgListBean;
import com.dalrerio.rmc.entity.risk.RiskPointBean;
import com.dalrerio.rmc.entity.risk.RiskUnitBean;

public class ChooseHiddenAreaEvent {

	/**
	 * Nothing here ties eventTag or type to which bean is filled; any, all or none of the four
	 * bean fields may be set, and unset ones stay null.
	 */
	private String eventTag;
	private String type;

	private EquipmentBean equipmentBean;

	private RiskPointBean riskPointBean;

	private RiskUnitBean riskUnitBean;

	private EquipmentUserOrgListBean userOrgBean;

	public RiskUnitBean getRiskUnitBean() {
		return riskUnitBean;
	}

	public void setRiskUnitBean(RiskUnitBean riskUnitBean) {
		this.riskUnitBean = riskUnitBean;
	}

	public EquipmentUserOrgListBean getUserOrgBean() {
		return userOrgBean;
	}

	public void setUserOrgBean(EquipmentUserOrgListBean userOrgBean) {
		this.userOrgBean = userOrgBean;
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
