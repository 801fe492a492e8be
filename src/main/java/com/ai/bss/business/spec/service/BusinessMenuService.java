/*
 * Declares business menu persistence and lookup: single and batch save, fetch by menuId, and two
 * listings that return DTOs instead of entities.
 */
package com.ai.bss.business.spec.service;

import com.ai.bss.business.spec.model.BusinessMenu;
import com.ai.bss.business.spec.model.MenuDto;
import com.ai.bss.business.spec.model.MenuItemDto;

import java.util.List;

public interface BusinessMenuService {
    public BusinessMenu saveBusinessMenu(BusinessMenu businessMenu);

    public List<BusinessMenu> saveBusinessMenu(Iterable<BusinessMenu> businessMenus);

    public BusinessMenu acquireBusinessMenu(Long menuId);

    /**
     * The menu controller calls this with null to list everything.
     */
    public List<MenuDto> findAllBusinessMenus(BusinessMenu businessMenu);

    public List<MenuItemDto> findAllBusinessMenusFromUspa(BusinessMenu businessMenu);
}
