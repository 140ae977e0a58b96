/*
 * Holds a mutable event with a single list, which the setter stores and the getter returns as the
 * same reference. The list is null until setChoosed is called.
 */
package ygfx.event;

import com.dalrerio.rmc.entity.InfoApplyProfessionChooseBean;

import java.util.List;

/**
 * Carries the professions picked in the profession chooser.
 */
public class InfoApplyProfessionChooseEvent {
    private List<InfoApplyProfessionChooseBean> choosed;

    public List<InfoApplyProfessionChooseBean> getChoosed() {
        return choosed;
    }

    public void setChoosed(List<InfoApplyProfessionChooseBean> choosed) {
        this.choosed = choosed;
    }
}
