/*
 * Integration tests that boot the whole application and drive its HTTP endpoints through MockMvc,
 * checking JSON replies with JsonPath. Each test builds its names from System.nanoTime, so rows
 * left in the shared database by earlier runs can't change the exact counts it asserts. The post
 * helper sends JSON and asserts HTTP 200, and save builds on it to create an export log and return
 * its id. Failures show up in two ways: as a body with success false and a message, or as a
 * NestedServletException when the handler throws.
 */
package com.ai.bss.business.spec.controller;

import static org.hamcrest.Matchers.hasSize;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ai.bss.infrastructure.constant.ExceptionMsgConsts;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.web.util.NestedServletException;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class BusinessControllersTest {

    @Autowired
    MockMvc mockMvc;

    /**
     * Posts a JSON body and asserts HTTP 200 before returning, so each caller only adds checks on
     * the body.
     */
    ResultActions post(String path, String json) throws Exception {
        return mockMvc.perform(MockMvcRequestBuilders.post(path)
            .contentType(MediaType.APPLICATION_JSON).content(json)).andExpect(status().isOk());
    }

    /**
     * Creates an export log through the endpoint and returns its id. The request asks for status 1
     * yet the reply must show 0, so the endpoint sets the starting status itself, and createDate
     * must come back filled by the server.
     */
    long save(String name, String type) throws Exception {
        String body = post("/dmp/exportLog/saveExportLog", "{\"exportFileName\":\"" + name + "\",\"exportFileType\":\"" + type + "\",\"exportStatus\":\"1\"}")
            .andExpect(jsonPath("$.exportStatus").value("0"))
            .andExpect(jsonPath("$.createDate").isNotEmpty())
            .andReturn().getResponse().getContentAsString();
        // The save endpoint returns the entity bare, not wrapped in data, so the id is read from
        // the top level of the reply.
        return new ObjectMapper().readTree(body).get("exportLogId").asLong();
    }

    @Test
    public void exportLogSavesFindsAndDeletes() throws Exception {
        // A fresh type per run makes the type filter below match only this test's row, so total
        // can be asserted as exactly 1.
        String type = "t" + System.nanoTime();
        long id = save("用户报表-" + type, type);
        // The filter name 报表-type is only part of the saved name 用户报表-type, so the name condition
        // is a partial match rather than equality. The wide time range is sure to include the new
        // row's createDate.
        post("/dmp/exportLog/findExportLog", "{\"businessParams\":{\"exportFileName\":\"报表-" + type + "\",\"exportFileType\":\"" + type
            + "\",\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2999-01-01 00:00:00\"},\"pageNumber\":1,\"pageSize\":5}")
            .andExpect(jsonPath("$.total").value(1))
            .andExpect(jsonPath("$.data[0].exportLogId").value(id))
            .andExpect(jsonPath("$.data[0].exportStatusDisplay").value("文件生成中"));
        // Lookup by id answers with the entity wrapped in data.
        post("/dmp/exportLog/findExportLogByExportLogId", "{\"exportLogId\":" + id + "}").andExpect(jsonPath("$.data.exportFileType").value(type));
        post("/dmp/exportLog/deleteExportLog", "{\"exportLogId\":" + id + "}");
        // After the delete, a lookup by the same id still answers 200 but has no data field,
        // rather than raising an error.
        post("/dmp/exportLog/findExportLogByExportLogId", "{\"exportLogId\":" + id + "}").andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    public void exportLogFindFiltersAndPages() throws Exception {
        String type = "p" + System.nanoTime();
        // Eleven logs with a page size of 10 give a full first page and one row left over for page
        // 2.
        for (int i = 0; i < 11; i++) {
            save("log" + i, type);
        }
        // no page given: the first page of 10
        post("/dmp/exportLog/findExportLog", "{\"businessParams\":{\"exportFileType\":\"" + type + "\"}}")
            .andExpect(jsonPath("$.total").value(11)).andExpect(jsonPath("$.data", hasSize(10)));
        // pages are 1-based
        post("/dmp/exportLog/findExportLog", "{\"businessParams\":{\"exportFileType\":\"" + type + "\"},\"pageNumber\":2,\"pageSize\":10}")
            .andExpect(jsonPath("$.data", hasSize(1)));
        // Among log0 to log10 the name log1 matches both log1 and log10, so a total of 2 confirms
        // the partial name match.
        post("/dmp/exportLog/findExportLog", "{\"businessParams\":{\"exportFileType\":\"" + type + "\",\"exportFileName\":\"log1\"}}")
            .andExpect(jsonPath("$.total").value(2));
        // A range that ended long before any createDate written now excludes every row.
        post("/dmp/exportLog/findExportLog", "{\"businessParams\":{\"exportFileType\":\"" + type
            + "\",\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2000-01-02 00:00:00\"}}")
            .andExpect(jsonPath("$.total").value(0));
    }

    @Test
    public void menuSavesListsAndFinds() throws Exception {
        String name = "菜单" + System.nanoTime();
        // upMenuId -7 lets the flat listing's praentId be matched exactly for this row.
        post("/businessMenu/saveBusinessMenu", "{\"menuName\":\"" + name + "\",\"upMenuId\":-7,\"dataStatus\":\"1\"}")
            .andExpect(jsonPath("$.success").value(true));
        // A twin with the same name but dataStatus 0 checks the listing's status filter.
        post("/businessMenu/saveBusinessMenu", "{\"menuName\":\"" + name + "\",\"dataStatus\":\"0\"}");
        // The listing is a GET with no body, so the post helper does not fit and the raw reply is
        // read instead.
        String body = mockMvc.perform(MockMvcRequestBuilders.get("/businessMenu/findBusinessMenu")).andReturn().getResponse().getContentAsString();
        // only the menu whose dataStatus is 1 is listed
        List<String> ids = JsonPath.read(body, "$.data[?(@.name == '" + name + "' && @.praentId == '-7')].id");
        // Exactly one hit shows the parent id comes out as the string -7 in praentId.
        assertEquals(1, ids.size());
        // Counting by name alone also gives 1, so the dataStatus 0 twin is absent from the
        // listing, not merely shown under another parent.
        assertEquals(1, JsonPath.<List<?>>read(body, "$.data[?(@.name == '" + name + "')]").size());
        // The id is inserted unquoted, so the request carries it as a JSON number.
        post("/businessMenu/findBusinessMenuById", "{\"menuId\":" + ids.get(0) + "}").andExpect(jsonPath("$.data.menuName").value(name));
    }

    @Test
    public void partitionSavesListsAndFinds() throws Exception {
        String name = "分区" + System.nanoTime();
        post("/partition/saveBusinessMenu", "{\"partitionName\":\"" + name + "\"}").andExpect(jsonPath("$.success").value(true));
        String body = mockMvc.perform(MockMvcRequestBuilders.get("/partition/findBusinessPartition")).andReturn().getResponse().getContentAsString();
        // Filtering by the unique name picks out this partition's generated id from the full
        // listing.
        List<Integer> ids = JsonPath.read(body, "$.data[?(@.partitionName == '" + name + "')].partitionId");
        assertEquals(1, ids.size());
        post("/partition/findBusinessMenuById", "{\"partitionId\":" + ids.get(0) + "}").andExpect(jsonPath("$.data.partitionName").value(name));
    }

    @Test
    public void fileUploadsFindsAndDeletes() throws Exception {
        String name = "报告" + System.nanoTime();
        byte[] bytes = "hello 文件".getBytes(StandardCharsets.UTF_8);
        // Uploads a multipart part named file. The reply's fileContent must be the stored bytes in
        // Base64, which is how Jackson writes a byte array.
        String body = mockMvc.perform(multipart("/dmp/file/uploadFileStream").file(new MockMultipartFile("file", name + ".txt", "text/plain", bytes)))
            .andExpect(jsonPath("$.data.fileContent").value(Base64.getEncoder().encodeToString(bytes)))
            .andReturn().getResponse().getContentAsString();
        String fileName = JsonPath.read(body, "$.data.fileName");
        // The stored name is the uploaded base name followed by one or more digits before .txt, so
        // an upload of 报告42.txt may be stored as, say, 报告42917.txt.
        assertTrue(fileName.matches(name + "\\d+\\.txt"));
        Integer id = JsonPath.read(body, "$.data.fileId");
        // Filtering by the base name finds the upload even though the stored name has extra
        // digits, so this filter is a partial match, and the unique name keeps the total at 1.
        post("/dmp/file/findBusinessFile", "{\"businessParams\":{\"fileName\":\"" + name + "\"},\"pageNumber\":1,\"pageSize\":5}")
            .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.data[0].fileId").value(id));
        post("/dmp/file/findBusinessFileById", "{\"fileId\":" + id + "}").andExpect(jsonPath("$.data.fileName").value(fileName));
        // Delete by id, then confirm that lookup returns no data.
        post("/dmp/file/deleteBusinessFile", "{\"fileId\":" + id + "}");
        post("/dmp/file/findBusinessFileById", "{\"fileId\":" + id + "}").andExpect(jsonPath("$.data").doesNotExist());
        // A request with no file part gets a reply with success false and the paramNotNull message
        // for file, not an exception.
        mockMvc.perform(multipart("/dmp/file/uploadFileStream"))
            .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.message").value(ExceptionMsgConsts.paramNotNull("file")));
    }

    @Test
    public void fileSavedFromServerPath() throws Exception {
        // Three known bytes: 1, 2, 3 encode to AQID in Base64, which the reply's fileContent must
        // equal.
        Path path = Files.createTempFile("business", ".bin");
        Files.write(path, new byte[] {1, 2, 3});
        // The endpoint reads a file from the server's own filesystem by path and returns the saved
        // entity unwrapped, so fileId sits at the top level.
        post("/dmp/file/savaBusinessFile", "{\"filePath\":\"" + path + "\",\"fileName\":\"b\"}")
            .andExpect(jsonPath("$.fileId").isNumber()).andExpect(jsonPath("$.fileContent").value("AQID"));
        // the file is closed once it is read
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // Scans this process's open descriptors under /proc/self/fd, so the check works only
            // on Linux. toRealPath resolves links, such as a linked temp folder, so both paths
            // compare in the same form.
            assertNotEquals(path.toRealPath().toString(), fd.getCanonicalPath());
        }
        // a path that can't be read fails
        try {
            // A missing path makes the handler throw, and MockMvc wraps that in
            // NestedServletException. post therefore never returns normally, and fail() catches
            // the case where it does.
            post("/dmp/file/savaBusinessFile", "{\"filePath\":\"" + path + ".missing\",\"fileName\":\"b\"}");
            fail();
        } catch (NestedServletException e) {
            // The failure arrives as the handler's exception rather than a JSON body, and its
            // message is checked through getCause.
            assertEquals("保存文件失败", e.getCause().getMessage());
        }
    }

    @Test
    public void imageUploadKeepsObjectInBucket() throws Exception {
        // Four bytes that begin like a PNG header; the test only needs them back byte for byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G'};
        // The reply names aiot as the bucket in imagePosition.
        String body = mockMvc.perform(multipart("/dmp/file/uploadFile").file(new MockMultipartFile("file", "pic.png", "image/png", bytes)))
            .andExpect(jsonPath("$.data.imagePosition").value("aiot")).andReturn().getResponse().getContentAsString();
        // imageUrl must be a file URI that Paths.get can open, and the bytes read back from it
        // must equal the upload.
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(URI.create(JsonPath.read(body, "$.data.imageUrl")))));
        // Without a file part the image upload also reports success false.
        mockMvc.perform(multipart("/dmp/file/uploadFile")).andExpect(jsonPath("$.success").value(false));
    }
}
