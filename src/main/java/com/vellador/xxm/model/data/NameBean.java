package com.vellador.xxm.model.data;

/**
 * 每个Bean 的实体类，扮演者 Model 的 角色
 */
public class NameBean {
    private String name;
    /**
     * No setter exists, so the name given here never changes.
     */
    public NameBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
