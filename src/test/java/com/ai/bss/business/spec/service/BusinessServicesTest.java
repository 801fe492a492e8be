/*
 * Integration tests that call the service beans directly against the database. They check which
 * relations a spec delete removes, how characteristic-use lookups filter and cache, how the next
 * auto-increment value is read, how menus become a tree, and how export logs get their status
 * text. Data is keyed on System.nanoTime, so rows left by other runs don't change the counts. The
 * spec helper builds an unsaved spec, while the relation helper saves at once and returns the
 * persisted copy with its id.
 */
package com.ai.bss.business.spec.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ai.bss.business.spec.model.BusinessMenu;
import com.ai.bss.business.spec.model.BusinessPartition;
import com.ai.bss.business.spec.model.BusinessSpec;
import com.ai.bss.business.spec.model.BusinessSpecCharacteristicUse;
import com.ai.bss.business.spec.model.BusinessSpecRelation;
import com.ai.bss.business.spec.model.ExportLog;
import com.ai.bss.business.spec.model.MenuItemDto;
import com.ai.bss.infrastructure.protocol.PageInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class BusinessServicesTest {

    @Autowired
    BusinessSpecService businessSpecService;

    @Autowired
    BusinessSpecRelationService businessSpecRelationService;

    @Autowired
    BusinessSpecCharacteristicUseService businessSpecCharacteristicUseService;

    @Autowired
    BusinessQueryTableService businessQueryTableService;

    @Autowired
    BusinessMenuService businessMenuService;

    @Autowired
    BusinessPartitionService businessPartitionService;

    @Autowired
    BusinessExportLogService businessExportLogService;

    @Autowired
    JdbcTemplate jdbcTemplate;

    /**
     * The name is always 规格 plus the code, so findSpecNameById's answer can be predicted.
     */
    BusinessSpec spec(String code) {
        BusinessSpec spec = new BusinessSpec();
        spec.setSpecCode(code);
        spec.setSpecName("规格" + code);
        return spec;
    }

    BusinessSpecRelation relation(Long specId, Long relSpecId) {
        BusinessSpecRelation relation = new BusinessSpecRelation();
        relation.setSpecId(specId);
        relation.setRelSpecId(relSpecId);
        return businessSpecRelationService.saveBusinessSpecRelation(relation);
    }

    @Test
    public void specSavesAndFinds() {
        String code = "S" + System.nanoTime();
        BusinessSpec spec = businessSpecService.saveBusinessSpec(spec(code));
        // Lookup by code must return the row the save just created.
        assertEquals(spec.getSpecId(), businessSpecService.findBusinessSpecBySpecCode(code).getSpecId());
        assertEquals(code, businessSpecService.acquireBusinessSpec(spec.getSpecId()).getSpecCode());
        assertEquals("规格" + code, businessSpecService.findSpecNameById(spec.getSpecId()));
        // A batch save returns the saved list, each entry carrying its generated id.
        List<BusinessSpec> batch = businessSpecService.saveBusinessSpec(Arrays.asList(spec(code + "a"), spec(code + "b")));
        // The codes code, codea and codeb all start with code, so exactly three rows match the
        // prefix.
        assertTrue(businessSpecService.findAllBusinessSpecs().stream().filter(s -> s.getSpecCode().startsWith(code)).count() == 3);
        assertNotNull(batch.get(1).getSpecId());
    }

    @Test
    public void specDeleteTakesItsOwnRelationsOnly() {
        String code = "D" + System.nanoTime();
        // Four specs a, b, c and d, named after their ids below.
        List<BusinessSpec> specs = businessSpecService.saveBusinessSpec(Arrays.asList(spec(code + 1), spec(code + 2), spec(code + 3), spec(code + 4)));
        Long a = specs.get(0).getSpecId(), b = specs.get(1).getSpecId(), c = specs.get(2).getSpecId(), d = specs.get(3).getSpecId();
        // Relations: a→b owned by a, b→a pointing at a, and c→b and d→b pointing at b.
        BusinessSpecRelation own = relation(a, b);
        BusinessSpecRelation pointing = relation(b, a);
        relation(c, b);
        relation(d, b);
        // Deleting a removes the spec and a→b but keeps b→a, whose relSpecId still names the
        // deleted a.
        businessSpecService.deleteBusinessSpec(a);
        assertNull(businessSpecService.acquireBusinessSpec(a));
        assertNull(businessSpecRelationService.acquireBusinessSpecRelation(own.getSpecRelationId()));
        assertEquals(a, businessSpecRelationService.acquireBusinessSpecRelation(pointing.getSpecRelationId()).getRelSpecId());
        // Deleting b through its entity removes b→a, the only relation b owns.
        businessSpecService.deleteBusinessSpec(specs.get(1));
        assertTrue(businessSpecRelationService.findBusinessSpecRelations(b).isEmpty());
        // Deleting c and d as a list removes c→b and d→b, leaving nothing that points at b.
        businessSpecService.deleteBusinessSpec(specs.subList(2, 4));
        assertTrue(businessSpecRelationService.findBusinessSpecRelationsByRelSpecId(b).isEmpty());
        // code+4 is d's code, so finding it now returns null.
        assertNull(businessSpecService.findBusinessSpecBySpecCode(code + 4));
    }

    @Test
    public void relationFindsAndDeletes() {
        // Relations hold plain ids, so these need no saved specs. The base offsets keep them apart
        // from other rows.
        long base = System.nanoTime();
        BusinessSpecRelation one = relation(base, base + 1);
        relation(base, base + 2);
        relation(base + 3, base + 1);
        // base owns base→base+1 and base→base+2, and base+1 is the target of base→base+1 and
        // base+3→base+1.
        assertEquals(2, businessSpecRelationService.findBusinessSpecRelations(base).size());
        assertEquals(2, businessSpecRelationService.findBusinessSpecRelationsByRelSpecId(base + 1).size());
        // The three delete overloads follow: by id here, then by entity, then by list.
        businessSpecRelationService.deleteBusinessSpecRelation(one.getSpecRelationId());
        businessSpecRelationService.deleteBusinessSpecRelation(relation(base + 4, base));
        // Both relations are already saved by the helper, so the list save keeps their ids instead
        // of adding rows and returns them for deleting.
        businessSpecRelationService.deleteBusinessSpecRelation(businessSpecRelationService.saveBusinessSpecRelation(
            Arrays.asList(relation(base + 5, base), relation(base + 5, base))));
        // Every relation aimed at base is gone: base+4→base and both base+5→base.
        assertTrue(businessSpecRelationService.findBusinessSpecRelationsByRelSpecId(base).isEmpty());
        // Removes base→base+2, the last relation base still owns.
        businessSpecRelationService.deleteBusinessSpecRelationBySpecId(base);
        // base+99 owns nothing and is ignored, while base+3→base+1 is removed.
        businessSpecRelationService.deleteBusinessSpecRelationBySpecIds(Arrays.asList(base + 3, base + 99));
        assertTrue(businessSpecRelationService.findBusinessSpecRelations(base).isEmpty());
        assertTrue(businessSpecRelationService.findBusinessSpecRelationsByRelSpecId(base + 1).isEmpty());
    }

    @Test
    public void characteristicUseFindsDeletesAndCaches() {
        BusinessSpec spec = businessSpecService.saveBusinessSpec(spec("C" + System.nanoTime()));
        long charSpecId = System.nanoTime();
        BusinessSpecCharacteristicUse[] uses = new BusinessSpecCharacteristicUse[3];
        for (int i = 0; i < 3; i++) {
            uses[i] = new BusinessSpecCharacteristicUse();
            // i % 2 gives the three uses charSpecIds x, x+1 and x.
            uses[i].setCharSpecId(charSpecId + i % 2);
            uses[i].setBusinessSpec(spec);
        }
        // Saving new entities persists these same instances, so each uses[i] receives its id,
        // which the lookup by id below relies on.
        businessSpecCharacteristicUseService.saveBusinessSpecCharacteristicUse(Arrays.asList(uses));
        // Expected counts: 3 for the spec; 2 with charSpecId x (uses 0 and 2); 1 for the spec with
        // x+1 (use 1).
        assertEquals(3, businessSpecCharacteristicUseService.findBusinessSpecCharacteristicUses(spec.getSpecId()).size());
        assertEquals(2, businessSpecCharacteristicUseService.findBusinessSpecCharacteristicUseByCharSpecId(charSpecId).size());
        assertEquals(1, businessSpecCharacteristicUseService.findBusinessSpecCharacteristicUse(spec.getSpecId(), charSpecId + 1).size());
        Long id = uses[0].getSpecCharUseId();
        // the second call is answered from the cache: the same instance, not a new load
        assertSame(businessSpecCharacteristicUseService.acquireBusinessSpecCharacteristicUse(id),
            businessSpecCharacteristicUseService.acquireBusinessSpecCharacteristicUse(id));
        // saving and deleting through the service drop the cached entity
        uses[0].setCharSpecId(charSpecId + 5);
        businessSpecCharacteristicUseService.saveBusinessSpecCharacteristicUse(uses[0]);
        // Once the save has dropped the cached entry, acquire must reload and show charSpecId x+5.
        assertEquals(charSpecId + 5, (long) businessSpecCharacteristicUseService.acquireBusinessSpecCharacteristicUse(id).getCharSpecId());
        businessSpecCharacteristicUseService.deleteBusinessSpecCharacteristicUse(id);
        // After delete by id, the cache no longer answers for that id and acquire returns null.
        assertNull(businessSpecCharacteristicUseService.acquireBusinessSpecCharacteristicUse(id));
        // The entity and list delete overloads remove the two remaining uses.
        businessSpecCharacteristicUseService.deleteBusinessSpecCharacteristicUse(uses[1]);
        businessSpecCharacteristicUseService.deleteBusinessSpecCharacteristicUse(Arrays.asList(uses[2]));
        assertTrue(businessSpecCharacteristicUseService.findBusinessSpecCharacteristicUses(spec.getSpecId()).isEmpty());
    }

    @Test
    public void nextAutoIncrementOfTable() {
        // a table of the same name in another schema is not counted
        jdbcTemplate.execute("CREATE TABLE IF NOT EXISTS business_spec_other.business_spec (id BIGINT AUTO_INCREMENT PRIMARY KEY) AUTO_INCREMENT = 1000000");
        BusinessSpec spec = businessSpecService.saveBusinessSpec(spec("A" + System.nanoTime()));
        // Right after a save the next value is the new specId plus 1; for example, saved id 42
        // gives 43. This holds only while no other insert runs in between.
        assertEquals(spec.getSpecId() + 1, (long) businessQueryTableService.getNextAutoIncrementByTable("business_spec"));
    }

    @Test
    public void menuTreeSplitsChildrenByIsMenu() {
        // An empty top-level menu whose generated id becomes the parent of both children.
        BusinessMenu top = businessMenuService.saveBusinessMenu(new BusinessMenu());
        // folder leaves isMenu null, so it counts as a subdirectory; menu sets it to 1, so it
        // counts as a menu.
        BusinessMenu folder = new BusinessMenu();
        folder.setUpMenuId(top.getMenuId());
        folder.setMenuName("目录");
        BusinessMenu menu = new BusinessMenu();
        menu.setUpMenuId(top.getMenuId());
        menu.setMenuName("菜单");
        menu.setIsMenu("1");
        businessMenuService.saveBusinessMenu(Arrays.asList(folder, menu));
        // The top-level item is found by comparing its string ID with the parent's numeric id as
        // text.
        MenuItemDto item = businessMenuService.findAllBusinessMenusFromUspa(null).stream()
            .filter(i -> i.getID().equals(top.getMenuId() + "")).findFirst().get();
        // The folder lands in child_list and the menu in menu_list, one each.
        assertEquals("目录", item.getChild_list().get(0).getNAME());
        assertEquals(1, item.getChild_list().size());
        assertEquals("菜单", item.getMenu_list().get(0).getName());
        assertEquals(1, item.getMenu_list().size());
        // A child menu is never returned as a top-level item.
        assertTrue(businessMenuService.findAllBusinessMenusFromUspa(null).stream().noneMatch(i -> i.getID().equals(menu.getMenuId() + "")));
    }

    @Test
    public void partitionBatchAndExportLogUpdate() {
        BusinessPartition partition = new BusinessPartition();
        // Even a partition with no fields gets an identity id from the batch save.
        assertNotNull(businessPartitionService.saveBusinessPartition(Arrays.asList(partition)).get(0).getPartitionId());
        ExportLog exportLog = new ExportLog();
        exportLog.setExportFileType("u" + System.nanoTime());
        exportLog = businessExportLogService.saveExportLog(exportLog);
        // The update moves the log from its starting status to 1.
        exportLog.setExportStatus("1");
        businessExportLogService.updateExportLog(exportLog);
        ExportLog filter = new ExportLog();
        filter.setExportFileType(exportLog.getExportFileType());
        // PageInfo here counts pages from 0, so page 0 with size 10 is the first page, while the
        // HTTP API counts from 1. Status 1 is displayed as 已完成.
        assertEquals("已完成", businessExportLogService.findExportLog(filter, new PageInfo(0, 10)).get(0).getExportStatusDisplay());
    }
}
