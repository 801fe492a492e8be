/*
 * Spring Data repository for menus with two derived queries. One lists menus whose dataStatus
 * equals the given code, and the other lists the direct children of a parent id.
 */
package com.ai.bss.business.spec.repository;

import com.ai.bss.business.spec.model.BusinessMenu;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface BusinessMenuRepository extends JpaRepository<BusinessMenu, Long> {

    List<BusinessMenu> findBusinessMenuByDataStatus(String dataStatus);

    /**
     * A null upMenuId finds the top-level menus.
     */
    List<BusinessMenu> findBusinessMenuByUpMenuId(Long upMenuId);
}
