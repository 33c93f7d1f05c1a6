package com.vellador.xxm.model.base;

/**
 * 每个Bean 的实体类，扮演者 Model 的 角色
 */
public class BaseBean2 {
}
