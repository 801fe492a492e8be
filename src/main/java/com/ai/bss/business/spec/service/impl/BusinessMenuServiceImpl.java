/*
 * Saves, loads and lists business menus in two shapes. findAllBusinessMenus turns every menu with
 * data status "1" into a flat MenuDto list, and each entry carries its parent id so the tree can
 * be built from it. findAllBusinessMenusFromUspa starts from menus with no parent and, through
 * returnMenuItem, attaches one level of children, split by the isMenu field into child items and
 * menu entries. Both listing methods ignore their argument.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.bss.business.spec.model.BusinessMenu;
import com.ai.bss.business.spec.model.MenuDto;
import com.ai.bss.business.spec.model.MenuItemDto;
import com.ai.bss.business.spec.repository.BusinessMenuRepository;
import com.ai.bss.business.spec.service.BusinessMenuService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessMenuServiceImpl implements BusinessMenuService {

    private static final Logger log = LoggerFactory.getLogger(BusinessMenuServiceImpl.class);

    @Autowired
    private BusinessMenuRepository businessMenuRepository;

    @Override
    public BusinessMenu saveBusinessMenu(BusinessMenu businessMenu) {
        return businessMenuRepository.save(businessMenu);
    }
    
    @Override
    public List<BusinessMenu> saveBusinessMenu(Iterable<BusinessMenu> businessMenus) {
        return businessMenuRepository.saveAll(businessMenus);
    }

    @Override
    public BusinessMenu acquireBusinessMenu(Long menuId) {
        // Returns null rather than throwing when no menu has this id.
        return businessMenuRepository.findById(menuId).orElse(null);
    }

    @Override
    public List<MenuDto> findAllBusinessMenus(BusinessMenu businessMenu) {
        List<BusinessMenu> menuList = businessMenuRepository.findBusinessMenuByDataStatus("1");
        List<MenuDto> menuDtoList = new ArrayList<>();
        if(menuList!=null){
            for(BusinessMenu bssMenu:menuList){
                MenuDto menuDto = new MenuDto();
                menuDto.setName(bssMenu.getMenuName());
                // A null menu id becomes the text "null" here, while ObjectUtils.toString turns a
                // null parent id into an empty string, so root menus get parent id "".
                menuDto.setId(bssMenu.getMenuId()+"");
                menuDto.setIcon(bssMenu.getIcon());
                menuDto.setUrl(bssMenu.getUrl());
                menuDto.setPraentId(ObjectUtils.toString(bssMenu.getUpMenuId()));
                menuDtoList.add(menuDto);
            }
        }
        return menuDtoList;
    }

    @Override
    public List<MenuItemDto> findAllBusinessMenusFromUspa(BusinessMenu businessMenu) {
        // Roots are the menus whose parent id is null.
        List<BusinessMenu> menuList = businessMenuRepository.findBusinessMenuByUpMenuId(null);
        List<MenuItemDto> menuItemList = null;

        // With no roots the method returns null, not an empty list.
        if(menuList!=null&&menuList.size()!=0){
            menuItemList = new ArrayList<>();
            for(BusinessMenu bssMenu:menuList){
                MenuItemDto menuItemDto = new MenuItemDto();
                menuItemDto.setNAME(bssMenu.getMenuName());
                menuItemDto.setID(bssMenu.getMenuId()+"");
                menuItemDto.setREMARK(bssMenu.getIcon());
                menuItemDto.setCODE(bssMenu.getCode());
                menuItemDto.setPARENT_CODE(ObjectUtils.toString(bssMenu.getUpMenuId()));
                menuItemList.add(returnMenuItem(menuItemDto,bssMenu.getMenuId()));

            }
        }
        return menuItemList;


    }

    /**
     * Queries the direct children of parentId; a child with an empty isMenu becomes a MenuItemDto
     * in child_list, and any other child becomes a MenuDto in menu_list. Grandchildren are not
     * loaded.
     */
    private  MenuItemDto  returnMenuItem(MenuItemDto returnMenuItemDto,Long parentId){
        // A null id leaves no children to look up, so the item is returned as it is.
        if(parentId==null){
            return  returnMenuItemDto;
        }
        List<BusinessMenu> childMenuList = businessMenuRepository.findBusinessMenuByUpMenuId(parentId);
        if(childMenuList!=null){
            List<MenuDto> menuDtoList = new ArrayList<>() ;
            List<MenuItemDto> childMenuItemDtoList = new ArrayList<>() ;
            for(BusinessMenu childBssMenu:childMenuList){
                if(StringUtils.isEmpty(childBssMenu.getIsMenu())){
                    MenuItemDto childMenuItemDto = new MenuItemDto();
                    childMenuItemDto.setNAME(childBssMenu.getMenuName());
                    childMenuItemDto.setID(childBssMenu.getMenuId()+"");
                    childMenuItemDto.setREMARK(childBssMenu.getIcon());
                    childMenuItemDto.setCODE(childBssMenu.getCode());
                    // Children always have a parent id, so plain concatenation gives its text.
                    childMenuItemDto.setPARENT_CODE(childBssMenu.getUpMenuId()+"");
                    childMenuItemDtoList.add(childMenuItemDto);
                }else {
                    MenuDto childMenuDto = new MenuDto();
                    childMenuDto.setName(childBssMenu.getMenuName());
                    childMenuDto.setId(childBssMenu.getMenuId()+"");
                    childMenuDto.setIcon(childBssMenu.getIcon());
                    childMenuDto.setUrl(childBssMenu.getUrl());
                    childMenuDto.setPraentId(childBssMenu.getUpMenuId()+"");
                    menuDtoList.add(childMenuDto);
                }
                    // Both lists are set on every pass but stay the same objects, so the item ends
                    // up holding all children; when the parent has no children they are never set.
                    returnMenuItemDto.setMenu_list(menuDtoList);
                    returnMenuItemDto.setChild_list(childMenuItemDtoList);

            }
           returnMenuItem(returnMenuItemDto, null);

        }

        return returnMenuItemDto;




    }
}
