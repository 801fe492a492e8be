/*
 * Serves HTTP POST endpoints under /dmp/exportLog that create, delete, page through and look up
 * export log records by handing the request body to BusinessExportLogService. The paged search
 * turns the client's page number and size into a PageInfo and passes it to the service with the
 * filter. It then reads the total count back from that same PageInfo to build the response. The
 * other endpoints pass on either the service's result or an identifier taken from the body.
 */
package com.ai.bss.business.spec.controller;

import com.ai.bss.business.spec.model.ExportLog;
import com.ai.bss.business.spec.service.BusinessExportLogService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dmp/exportLog")
public class BusinessExportLogController {

    @Autowired
    BusinessExportLogService businessExportLogService;

    @ResponseBody
    @RequestMapping(value = "/saveExportLog", method = RequestMethod.POST)
    public ExportLog saveExportLog(@RequestBody ExportLog exportLog) {
        return businessExportLogService.saveExportLog(exportLog);
    }

    @ResponseBody
    @RequestMapping(value = "/deleteExportLog", method = RequestMethod.POST)
    public void deleteExportLog(@RequestBody ExportLog exportLog) {
        // Only the identifier is read from the body; any other fields sent are ignored.
        businessExportLogService.deleteExportLog(exportLog.getExportLogId());
    }

    @ResponseBody
    @RequestMapping(value = "/findExportLog", method = RequestMethod.POST)
    public ResponseResult findExportLog(@RequestBody RequestParams<ExportLog> requestParams) {

        ExportLog exportLog =  requestParams.getBusinessParams();

        int pageNumber = 0;
        // Clients send 1-based page numbers, shifted here to the zero-based index PageInfo takes,
        // so page 1 becomes 0. A missing, zero or negative value keeps the first page.
        if (requestParams.getPageNumber() != null && requestParams.getPageNumber() > 0) {
            pageNumber = requestParams.getPageNumber() - 1;
        }
        int pageSize = 10;
        // A size of zero is accepted as given, while a missing or negative size falls back to 10.
        if (requestParams.getPageSize() != null && requestParams.getPageSize() >= 0) {
            pageSize = requestParams.getPageSize();
        }
        PageInfo page = new PageInfo(pageNumber, pageSize);
        List<ExportLog> exportLogs = businessExportLogService.findExportLog(exportLog, page);
        // The total is read from the PageInfo after the service call, so it reflects whatever
        // count the service set on that object during the query.
        return ResponseResult.sucess(page.getTotalNumber(), exportLogs);
    }

    /**
     * 通过exportLogId查询导出日志
     *
     * @param exportLog
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/findExportLogByExportLogId", method = RequestMethod.POST)
    public ResponseResult findExportLogByExportLogId(@RequestBody ExportLog exportLog) {

        exportLog = businessExportLogService.findExportLogByExportLogId(exportLog.getExportLogId());
        return ResponseResult.sucess(exportLog);
    }
}
