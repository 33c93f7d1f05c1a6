package com.vellador.xxm.model.data;

/**
 * 每个Bean 的实体类，扮演者 Model 的 角色
 */
public class ExtraBean {
}
