/*
 * Holds one dangerous-operation table edit in a mutable event. The sender sets type and fills the
 * matching list, so receivers can tell from type which list to read. No field is tied to another
 * here, so the lists that do not match type stay as last set, which is null if never assigned.
 */
package ygfx.event;

import com.dalrerio.rmc.entity.DangerousOperationBean;

import java.util.List;

/**
 * Carries one table edited for a dangerous operation. type says which list is filled:
 * "addOperation" the operators, "addAnalyze" the analyses, "addMeasure" the safety measures.
 */
public class DangerousOperationTableEvent {
    private String type;
    /**
     * The nested bean names do not follow the list order. Operators use Details2Bean, analyses use
     * Details3Bean, and measures use the unnumbered DetailsBean.
     */
    private List<DangerousOperationBean.Details2Bean> operationBeans;
    private List<DangerousOperationBean.Details3Bean> analysisBeans;
    private List<DangerousOperationBean.DetailsBean> measureBeans;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DangerousOperationBean.Details2Bean> getOperationBeans() {
        return operationBeans;
    }

    public void setOperationBeans(List<DangerousOperationBean.Details2Bean> operationBeans) {
        this.operationBeans = operationBeans;
    }

    public List<DangerousOperationBean.Details3Bean> getAnalysisBeans() {
        return analysisBeans;
    }

    public void setAnalysisBeans(List<DangerousOperationBean.Details3Bean> analysisBeans) {
        this.analysisBeans = analysisBeans;
    }

    public List<DangerousOperationBean.DetailsBean> getMeasureBeans() {
        return measureBeans;
    }

    public void setMeasureBeans(List<DangerousOperationBean.DetailsBean> measureBeans) {
        this.measureBeans = measureBeans;
    }
}
