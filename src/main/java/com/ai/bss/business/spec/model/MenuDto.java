/*
 * Flat menu entry with string ids, where praentId carries the parent menu's id.
 */
package com.ai.bss.business.spec.model;

import lombok.Data;

/**
 * 菜单
 */
@Data
public class MenuDto {

    private String id;

    private String name;

    private String icon;

    private String url;

    private String praentId;
}
