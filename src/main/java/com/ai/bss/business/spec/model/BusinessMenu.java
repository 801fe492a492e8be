/*
 * JPA entity for one node of a menu tree. Each row names its parent only through upMenuId.
 * Services rebuild the nested tree from these links, and listings filter on dataStatus.
 */
package com.ai.bss.business.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * 业务菜单
 */
@Data
@Entity
public class BusinessMenu {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long menuId;

    private String menuName;

    private String icon;

    private String url;

    /** 上级菜单, 顶级菜单为空 */
    private Long upMenuId;

    private String code;

    /** 为空时是子目录, 否则是菜单 */
    private String isMenu;

    /** 1 有效 */
    private String dataStatus;
}
