/*
 * Serves /businessMenu endpoints that list all business menus, save one menu and fetch one menu by
 * menuId through BusinessMenuService, wrapping each result in a ResponseResult.
 */
package com.ai.bss.business.spec.controller;

import com.ai.bss.business.spec.model.BusinessMenu;
import com.ai.bss.business.spec.service.BusinessMenuService;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/businessMenu")
public class BusinessMenuController {

    @Autowired
    BusinessMenuService businessMenuService;

    /**
     * 查询所有业务菜单
     *
     * @return
     */
    @ResponseBody
    @RequestMapping("/findBusinessMenu")
    public ResponseResult findBusinessMenu() {
        // A null filter is passed, so the listing is whatever the service returns for no criteria,
        // as a list of MenuDto rather than BusinessMenu entities.
        return ResponseResult.sucess(businessMenuService.findAllBusinessMenus(null));
    }

    /**
     * 保存业务菜单
     *
     * @param businessMenu
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/saveBusinessMenu", method = RequestMethod.POST)
    public ResponseResult saveBusinessMenu(@RequestBody BusinessMenu businessMenu) {
        // The saved entity returned by the service is dropped; the client receives only an empty
        // success result.
        businessMenuService.saveBusinessMenu(businessMenu);
        return ResponseResult.sucess();
    }

    /**
     * 查询菜单信息
     *
     * @param businessMenu
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/findBusinessMenuById", method = RequestMethod.POST)
    public ResponseResult findBusinessMenuById(@RequestBody BusinessMenu businessMenu) {

        // Only menuId is read from the body before the variable is replaced by the stored menu.
        businessMenu = businessMenuService.acquireBusinessMenu(businessMenu.getMenuId());
        return ResponseResult.sucess(businessMenu);
    }
}
