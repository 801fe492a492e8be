/*
 * Directory node of the menu tree, nesting its menus and subdirectories. Lombok turns the
 * upper-case and underscored field names into accessors such as getNAME and getChild_list.
 */
package com.ai.bss.business.spec.model;

import java.util.List;

import lombok.Data;

/**
 * 菜单目录: menu_list 为其下菜单, child_list 为其下子目录
 */
@Data
public class MenuItemDto {

    private String NAME;

    private String ID;

    private String REMARK;

    private String CODE;

    private String PARENT_CODE;

    private List<MenuDto> menu_list;

    private List<MenuItemDto> child_list;
}
