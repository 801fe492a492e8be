/*
 * Stores and queries export-log records through the Spring Data repository. A new log is saved
 * with status "0", and later updates are written back as given. The paged search builds a JPA
 * criteria filter from whichever fields of the probe log are filled. It writes the total row count
 * into the caller's PageInfo and adds a readable status label to each returned row. Deletion and
 * single lookup go straight to the repository by id.
 */
package com.ai.bss.business.spec.service.impl;

import com.ai.bss.business.spec.model.ExportLog;
import com.ai.bss.business.spec.repository.BusinessExportLogRepository;
import com.ai.bss.business.spec.service.BusinessExportLogService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class BusinessExportLogServiceImpl implements  BusinessExportLogService {

    private static final Logger log = LoggerFactory.getLogger(BusinessExportLogServiceImpl.class);

    /**
     * Each configuration field below falls back to the literal text "Empty" when its property is
     * missing; image_url and imageUrl read the same key.
     */
    @Value("${oss_servers:Empty}")
    private String oss_servers;

    @Value("${img_servers:Empty}")
    private String img_servers;

    @Value("${oss_folder:Empty}")
    private String folder;

    @Value("${software_url:Empty}")
    private String software_url;

    @Value("${image_url:Empty}")
    private String image_url;

    @Value("${image_folder:Empty}")
    private String imageFolder;

    @Value("${image_url:Empty}")
    private String imageUrl;
    @Autowired
    BusinessExportLogRepository businessExportLogRepository;


    @Override
    public ExportLog saveExportLog(ExportLog exportLog) {
        // Status "0" is the value findExportLog labels as in progress, so every saved log starts
        // in that state whatever the caller set.
        exportLog.setExportStatus("0");
        return businessExportLogRepository.save(exportLog);
    }

    @Override
    public ExportLog updateExportLog(ExportLog exportLog) {
        // No status is forced here, so the caller must set "-1" or "1" itself to mark the log as
        // failed or finished.
        return businessExportLogRepository.save(exportLog);
    }

    private String getFileName(MultipartFile multipartFile) {
        String fileName = multipartFile.getOriginalFilename();
        Long date = System.currentTimeMillis();
        return fileName.replace(".", "" + date + ".");
    }

    @Override
    public void deleteExportLog(Long exportLogId) {
        ExportLog exportLog = new ExportLog();
        // Only the key is set on a fresh entity; the repository uses it to find the row to remove.
        exportLog.setExportLogId(exportLogId);
        businessExportLogRepository.delete(exportLog);

    }

    @Override
    public List<ExportLog> findExportLog(final ExportLog exportLog, PageInfo page) {
        // Each filter is added only when its field is non-empty; with none, the empty conjunction
        // built below matches every row.
        Specification<ExportLog> specification = new Specification<ExportLog>() {
            @Override
            public Predicate toPredicate(Root<ExportLog> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
                List<Predicate> list = new ArrayList<Predicate>();
                // 导出名称
                if (exportLog != null && !StringUtils.isEmpty(exportLog.getExportFileName())) {
                    // Substring match: a probe name "report" matches a stored name
                    // "monthly_report_2".
                    list.add(criteriaBuilder.like(root.get("exportFileName"), "%"+exportLog.getExportFileName()+"%"));
                }
                // 导出文件类型
                if (exportLog != null && !StringUtils.isEmpty(exportLog.getExportFileType())) {
                    list.add(criteriaBuilder.equal(root.get("exportFileType"), exportLog.getExportFileType()));
                }
                // 创建时间范围
                boolean isAvailable = exportLog != null
                        && !StringUtils.isEmpty(exportLog.getStartTime())
                        && !StringUtils.isEmpty(exportLog.getEndTime());
                // The date range applies only when both ends are given, so a single bound is
                // ignored; SQL BETWEEN includes both ends.
                if (isAvailable) {
                    list.add(criteriaBuilder.between(root.get("createDate"), DateUtils.strToDateLong(exportLog.getStartTime()),
                            DateUtils.strToDateLong(exportLog.getEndTime())));
                }
                Predicate[] p = new Predicate[list.size()];
                return criteriaBuilder.and(list.toArray(p));
            }
        };

        // PageRequest counts pages from zero, so page number 0 returns the first pageSize rows.
        Pageable pageable = new PageRequest(page.getPageNumber(), page.getPageSize());

        Page<ExportLog> exportLogPage = businessExportLogRepository.findAll(specification,pageable);
        // The total across all pages goes back through the caller's PageInfo, while the method
        // returns only the rows of the current page.
        page.setTotalNumber(exportLogPage.getTotalElements());
        if(exportLogPage.getContent()!=null){
            for(ExportLog exportLogItem :exportLogPage.getContent()){
                // Status values "-1", "0" and "1" each get a label; any other value leaves the
                // display text unset.
                if(exportLogItem.getExportStatus().equals("-1")){
                    exportLogItem.setExportStatusDisplay("文件生成失败");
                }
                if(exportLogItem.getExportStatus().equals("0")){
                    exportLogItem.setExportStatusDisplay("文件生成中");
                }
                if(exportLogItem.getExportStatus().equals("1")){
                    exportLogItem.setExportStatusDisplay("已完成");
                }
            }
        }
        return  exportLogPage.getContent();


    }


    @Override
    public ExportLog findExportLogByExportLogId(Long exportLogId) {
        return businessExportLogRepository.findByExportLogId(exportLogId);
    }




}
