/*
 * Builds a three-page A4 PDF health report from a PhysicalMentalReport and saves it in the app's
 * external files directory. generateReport first loads the two font faces into fields, then
 * appends the sections in order, forcing page breaks with AreaBreak and repeating the header at
 * the top of each page. A single energy score, a weighted blend of three report values, drives the
 * status word, colour and battery icons in both the risk section and the closing advice. Each
 * indicator is drawn as a coloured bar with a value box and a marker, both placed by left margins
 * computed from where the value falls in a fixed range. Images are decoded from drawables and
 * passed to iText through short-lived temp files.
 */
package com.brabenia.ecg.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.itextpdf.io.font.PdfEncodings;
import com.itextpdf.io.image.ImageData;
import com.itextpdf.io.image.ImageDataFactory;
import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.borders.SolidBorder;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Div;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.LineSeparator;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.properties.BorderRadius;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.properties.VerticalAlignment;
import com.brabenia.ecg.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.format.DateTimeFormatter;

/**
 * 身心机能报告生成器
 */
public class PhysicalMentalReportGenerator {
    /**
     * Used to locate the output directory, the cache directory for temp files, the font asset and
     * drawable resources.
     */
    private final Context context;
    /**
     * Filled by initFonts at the start of every generateReport call; every add* method reads it,
     * so it must be set before any section is built.
     */
    private PdfFont simsunFont;  // 宋体常规
    /**
     * Face index 1 of the same collection, loaded alongside simsunFont and used for titles and
     * emphasised text.
     */
    private PdfFont simsunBoldFont;  // 宋体粗体
    
    // 颜色定义
    private static final DeviceRgb LIGHT_BLUE = new DeviceRgb(235, 244, 255);  // 浅蓝色背景
    private static final DeviceRgb HEADER_BLUE = new DeviceRgb(87, 108, 188);  // 深蓝色
    /**
     * Shared by the bar segments and by getHealthStatusColor, so bar colours and status colours
     * stay the same.
     */
    private static final DeviceRgb RED_ZONE = new DeviceRgb(232, 85, 51);      // 异常区域红色
    private static final DeviceRgb YELLOW_ZONE = new DeviceRgb(240, 204, 54);  // 临界区域黄色
    private static final DeviceRgb GREEN_ZONE = new DeviceRgb(87, 161, 62);    // 正常区域绿色
    
    /**
     * Only stores the context; fonts are not loaded until generateReport runs.
     */
    public PhysicalMentalReportGenerator(Context context) {
        this.context = context;
    }
    
    /**
     * 生成身心机能检测报告
     */
    public String generateReport(String fileName, PhysicalMentalReport report) throws IOException {
        // 初始化字体
        initFonts();
        
        // 创建PDF文件
        File pdfFile = new File(context.getExternalFilesDir(null), fileName);
        // The parent is the app's external files directory, or a subfolder of it when fileName
        // contains path separators, and is created if it does not exist yet.
        if (!pdfFile.getParentFile().exists()) {
            pdfFile.getParentFile().mkdirs();
        }
        
        // FileOutputStream truncates any existing file with the same name, so each call rewrites
        // the report from scratch.
        PdfWriter writer = new PdfWriter(new FileOutputStream(pdfFile));
        PdfDocument pdf = new PdfDocument(writer);
        pdf.setDefaultPageSize(PageSize.A4);
        // All sections are added through this Document; closing it at the end finishes the PDF and
        // writes it to disk.
        Document document = new Document(pdf);
        
        // 添加页眉
        addHeader(document);
        
        // 添加报告标题
        addTitle(document, "身心机能检测报告");
        
        // 添加个人信息
        addPersonalInfo(document, report);
        
        // 添加风险等级评估
        addRiskLevelEvaluation(document, report);
        
        // 添加指标解读
        addIndicatorAnalysis1(document, report);
        
        // 创建新页
        document.add(new AreaBreak());
        
        // 添加页眉
        addHeader(document);
        
        // 添加指标解读
        addIndicatorAnalysis2(document, report);

        // 创建新页
        document.add(new AreaBreak());

        // 添加页眉
        addHeader(document);

        // 添加指标解读
        addIndicatorAnalysis3(document, report);
        // 添加医生建议
        addDoctorAdvice(document, report);
        
        // 关闭文档
        document.close();
        
        // Absolute path of the finished PDF, so the caller can open or share it.
        return pdfFile.getAbsolutePath();
    }
    
    /**
     * 初始化字体
     */
    private void initFonts() throws IOException {
        // The font is copied from assets into a real file because iText is given a file path
        // below, and an asset inside the APK has no such path.
        InputStream fontStream = context.getAssets().open("fonts/simsun.ttc");
        File fontFile = File.createTempFile("simsun", ".ttc", context.getCacheDir());
        FileOutputStream outputStream = new FileOutputStream(fontFile);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream; only the first length bytes are written because the
        // last read may fill the buffer only partly.
        while ((length = fontStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.close();
        // The copy is complete once both streams are closed. The next calls append ",0" and ",1"
        // to the path to pick face 0 and face 1 of the TrueType collection, both with Identity-H
        // encoding so Chinese glyphs can be embedded; the temp copy is then deleted.
        fontStream.close();
        
        // 创建宋体常规
        simsunFont = PdfFontFactory.createFont(fontFile.getAbsolutePath() + ",0", PdfEncodings.IDENTITY_H);
        
        // 创建宋体粗体
        simsunBoldFont = PdfFontFactory.createFont(fontFile.getAbsolutePath() + ",1", PdfEncodings.IDENTITY_H);
        
        // 删除临时字体文件
        fontFile.delete();
    }
    
    /**
     * 从drawable加载图片
     */
    private ImageData loadImageFromDrawable(int resourceId) throws IOException {
        // decodeResource returns null when the resource cannot be decoded as a bitmap; that case
        // becomes an IOException naming the resource id, which callers catch.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            throw new IOException("Failed to load image resource: " + resourceId);
        }
        
        // 将Bitmap转换为字节数组
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output; the whole
        // image ends up in memory as bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageData = stream.toByteArray();
        stream.close();
        
        // 保存到临时文件
        File tempFile = File.createTempFile("temp_image", ".png", context.getCacheDir());
        // The bytes go to a uniquely named file in the cache directory so that ImageDataFactory
        // can be handed a path; the ImageData is created before the file is deleted.
        FileOutputStream fos = new FileOutputStream(tempFile);
        fos.write(imageData);
        fos.close();
        
        // 使用临时文件路径创建ImageData
        ImageData result = ImageDataFactory.create(tempFile.getAbsolutePath());
        
        // 删除临时文件
        tempFile.delete();
        
        return result;
    }
    
    /**
     * 添加页眉
     */
    private void addHeader(Document document) {
        // 添加页眉文本
        Paragraph header = new Paragraph("示例公司")
                .setFontSize(12)
                .setFont(simsunFont)
                .setTextAlignment(TextAlignment.RIGHT);
        // The right-aligned header line is added by hand at the top of each of the three pages,
        // after each AreaBreak, not through a page event.
        document.add(header);
        
        // 添加分隔线
        SolidLine line = new SolidLine(1f);
        // A 1-point light grey rule with a 10-point gap below separates the header from the page
        // content.
        line.setColor(ColorConstants.LIGHT_GRAY);
        LineSeparator ls = new LineSeparator(line);
        ls.setMarginBottom(10f);
        document.add(ls);
    }
    
    /**
     * 添加报告标题
     */
    private void addTitle(Document document, String title) {
        // Used once, for the first-page title, in the bold face at 24 points and centred.
        Paragraph titleParagraph = new Paragraph(title)
                .setFont(simsunBoldFont)
                .setFontSize(24)
                .setTextAlignment(TextAlignment.CENTER)
                .setBold()
                .setMarginBottom(10);
        document.add(titleParagraph);
    }
    
    /**
     * 添加个人信息
     */
    private void addPersonalInfo(Document document, PhysicalMentalReport report) {
        // A single full-width borderless column, used only to centre the info line across the
        // page.
        Table infoTable = new Table(UnitValue.createPercentArray(new float[]{1}))
                .setWidth(UnitValue.createPercentValue(100))
                .setBorder(Border.NO_BORDER);

        // 格式化日期
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // getTestDate must hold both date and time fields, because the pattern includes HH:mm:ss;
        // for example it formats as 2000-01-31 08:05:09.
        String dateText = report.getTestDate().format(formatter);

        // 创建单个段落
        Paragraph infoParagraph = new Paragraph()
                .setFont(simsunFont)
                .setTextAlignment(TextAlignment.CENTER);

        // 添加姓名
        infoParagraph.add(new Text("姓名：" + report.getName()));
        // The grey " | " separators are separate Text runs so that only they take the darker
        // colour while the fields stay in the default colour.
        infoParagraph.add(new Text(" | ").setFontColor(ColorConstants.DARK_GRAY));

        // 添加性别
        infoParagraph.add(new Text("性别：" + report.getGender()));
        infoParagraph.add(new Text(" | ").setFontColor(ColorConstants.DARK_GRAY));

        // 添加年龄
        infoParagraph.add(new Text("年龄：" + report.getAge() + "岁"));
        infoParagraph.add(new Text(" | ").setFontColor(ColorConstants.DARK_GRAY));

        // 添加检测日期
        infoParagraph.add(new Text("检测日期：" + dateText));

        // Name, gender, age and date all sit in one paragraph in one borderless cell, so they wrap
        // as a single centred line.
        infoTable.addCell(new Cell().add(infoParagraph).setBorder(Border.NO_BORDER));
        document.add(infoTable);
    }
    
    /**
     * 添加风险等级评估部分
     */
    private void addRiskLevelEvaluation(Document document, PhysicalMentalReport report) {
        // 创建整体容器
        Div containerDiv = new Div();
        // The outer frame is a white box with a 1-point light grey border; the light blue title
        // strip and the padded content area are nested inside it.
        containerDiv.setBackgroundColor(ColorConstants.WHITE);
        containerDiv.setBorder(new SolidBorder(ColorConstants.LIGHT_GRAY, 1));
        containerDiv.setMarginTop(12);
        
        // 添加标题
        Div titleDiv = new Div();
        titleDiv.setBackgroundColor(LIGHT_BLUE);
        Paragraph titlePara = new Paragraph("风险等级划分")
                .setFont(simsunBoldFont)
                .setFontSize(18)
                .setBold()
                .setTextAlignment(TextAlignment.CENTER);
        titleDiv.add(titlePara);
        containerDiv.add(titleDiv);
        
        // 内容区域
        Div contentDiv = new Div();
        contentDiv.setBackgroundColor(ColorConstants.WHITE);
        contentDiv.setPadding(10);
        
        // 计算能量等级
        int energyLevel = calculateEnergyLevel(report);
        // energyLevel comes from calculateEnergyLevel as 0.4 × nervous activity + 0.3 × stress
        // resistance + 0.3 × body recovery, truncated to an int and clamped to 0–100; for example
        // 80, 70 and 60 give 32 + 21 + 18 = 71, which maps to 一般.
        String healthStatus = getHealthStatusText(energyLevel);
        
        // 简化后的能量等级描述
        Paragraph descPara = new Paragraph("根据当前的测试情况，您的身体状态" + healthStatus)
                .setFont(simsunFont)
                .setTextAlignment(TextAlignment.CENTER)
                .setMarginBottom(12);
        // The sentence ends with the same status word that appears under the battery image and in
        // the advice section, all derived from one energyLevel.
        contentDiv.add(descPara);
        
        // 创建内容表格
        Table contentTable = new Table(UnitValue.createPercentArray(new float[]{70, 30}))
                .setWidth(UnitValue.createPercentValue(100));
        
        // 左侧内容 - 电池图标和文字
        Cell leftCell = new Cell()
                .setBorder(Border.NO_BORDER)
                .setTextAlignment(TextAlignment.CENTER)
                .setVerticalAlignment(VerticalAlignment.MIDDLE)
                .setPadding(10);
        
        // 尝试加载大图标
        try {
            // The same 90/75/60/40/20 thresholds as getHealthStatusText pick one of six big icons,
            // so the image always agrees with the status word.
            int bigImageResId = getBigImageResId(energyLevel);
            ImageData imageData = loadImageFromDrawable(bigImageResId);
            Image batteryImage = new Image(imageData);
            batteryImage.setHorizontalAlignment(HorizontalAlignment.CENTER);
            // scaleToFit keeps the aspect ratio and shrinks the image to fit inside a 130 × 60
            // point box.
            batteryImage.scaleToFit(130, 60);
            
            // 添加图标
            Div imageContainer = new Div();
            imageContainer.setTextAlignment(TextAlignment.CENTER);
            imageContainer.setHorizontalAlignment(HorizontalAlignment.CENTER);
            imageContainer.add(batteryImage);
            imageContainer.setMarginTop(5);
            imageContainer.setMarginBottom(5);
            leftCell.add(imageContainer);
            
            // 添加评估状态文字
            DeviceRgb statusColor = getHealthStatusColor(energyLevel);
            // The status word is coloured by getHealthStatusColor, so 71 is shown in blue and 45
            // in yellow.
            Paragraph statusPara = new Paragraph(healthStatus)
                    .setFontColor(statusColor)
                    .setFont(simsunBoldFont)
                    .setFontSize(14)
                    .setTextAlignment(TextAlignment.CENTER);
            leftCell.add(statusPara);
        } catch (Exception e) {
            // Any failure while loading or laying out the image is caught, so the report still
            // builds with an inline message; a null exception message prints as the text "null".
            leftCell.add(new Paragraph("[ 电池图示加载失败: " + e.getMessage() + " ]").setFont(simsunFont));
            e.printStackTrace();
        }
        
        // 右侧内容 - 小图标和文字描述
        Cell rightCell = new Cell().setBorder(Border.NO_BORDER);
        // The legend runs from the highest energy band to the lowest, in the same order as the
        // thresholds in getHealthStatusText.
        String[] statusLabels = {"充沛", "良好", "一般", "疲惫", "疲乏", "极低"};
        getEnergyLevelIndex(energyLevel);
        
        // Each row pairs the small icon for position i with its label; every row is drawn the same
        // way and none is highlighted for the current level.
        for (int i = 0; i < statusLabels.length; i++) {
            String label = statusLabels[i];
            
            // 创建段落来展示图标和文字
            Paragraph itemPara = new Paragraph();
            
            try {
                // getSmallImageResId maps positions to icons in reverse numbering, so position 0
                // (充沛) gets em_small6 and position 5 (极低) gets em_small1.
                int smallImageResId = getSmallImageResId(i);
                ImageData smallImageData = loadImageFromDrawable(smallImageResId);
                Image smallImage = new Image(smallImageData);
                
                // The last icon is given a 14-point height limit instead of 10; all icons are
                // limited to 18 points wide.
                if (i == 5) {
                    smallImage.scaleToFit(18, 14);
                } else {
                    smallImage.scaleToFit(18, 10);
                }
                itemPara.add(smallImage);
                itemPara.add(new Text(" ")); // 添加一个空格
            } catch (Exception e) {
                // If the icon cannot be loaded, a lightning symbol stands in so the legend row
                // still lines up with the others.
                itemPara.add(new Text("⚡ ")); // 使用Unicode闪电符号
                e.printStackTrace();
            }
            
            // 使用标准字体添加文字
            itemPara.add(new Text(label).setFont(simsunFont));
            rightCell.add(itemPara);
        }
        
        // 添加单元格到表格
        contentTable.addCell(leftCell);
        // The two cells fill the 70/30 row from left to right: the battery and status on the left,
        // the legend on the right.
        contentTable.addCell(rightCell);
        contentDiv.add(contentTable);
        
        // 添加注释
        Paragraph noteParagraph = new Paragraph("注：能量等级评价是基于当前的测试情况，综合考量了身体活力、精神状态、情绪稳定性以及心血管健康情况，为您提供一个关于当前机体能量水平的整体评价。")
                .setFont(simsunFont)
                .setMarginTop(12);
        // The note is fixed text and sits below the table inside the same framed content area.
        contentDiv.add(noteParagraph);
        
        containerDiv.add(contentDiv);
        // The whole section, frame, title, table and note, is added as one Div after everything
        // inside it is built.
        document.add(containerDiv);
    }
    
    /**
     * 计算能量等级
     */
    private int calculateEnergyLevel(PhysicalMentalReport report) {
        // 基于各项指标计算综合能量等级
        double energyScore = (report.getAutonomicNervousActivity() * 0.4 + 
                             report.getStressResistanceIndex() * 0.3 + 
                             report.getBodyRecoveryIndex() * 0.3);
        
        // 确保分数在0-100范围内
        return Math.max(0, Math.min(100, (int)energyScore));
    }
    
    /**
     * 添加指标解读部分1 - 自主神经平衡
     */
    private void addIndicatorAnalysis1(Document document, PhysicalMentalReport report) {
        // 创建包含标题的容器
        Div containerDiv = createAnalysisContainer("分解指标情况");
        
        // 第一部分：自主神经平衡
        Div analysisItem1 = new Div();
        // Each analysis body gets a white background and 10 points of padding inside the frame
        // from createAnalysisContainer.
        analysisItem1.setBackgroundColor(ColorConstants.WHITE);
        analysisItem1.setPadding(10);
        
        // 自主神经平衡指标（5段）- 使用新风格
        String[] balanceLabels = {"异常", "临界", "正常", "偏异", "异常"};
        // Five labels select the five-segment bar. On the range −4 to 4 a value of 0 maps to 50 %,
        // the middle of the green segment; 2 maps to 75 %.
        addNewStyleIndicator(analysisItem1, "自主神经平衡", report.getAutonomicNervousBalance(), 
                          balanceLabels, report.getAutonomicNervousBalance(), -4, 4);

        // Page one ends with this section; generateReport then inserts a page break before the
        // next group.
        containerDiv.add(analysisItem1);
        document.add(containerDiv);
    }
    
    /**
     * 添加指标解读部分2 - 自主神经活性，身体压力指数，心理压力指数
     */
    private void addIndicatorAnalysis2(Document document, PhysicalMentalReport report) {
        // 创建包含标题的容器
        Div containerDiv = createAnalysisContainer("分解指标情况");
        
        // 第二部分：自主神经活性、身体压力指数和心理压力指数
        Div analysisItem2 = new Div();
        // Page two holds three indicators stacked in one padded body, each followed by its fixed
        // description text.
        analysisItem2.setBackgroundColor(ColorConstants.WHITE);
        analysisItem2.setPadding(10);
        
        // 自主神经活性（3段）- 使用新风格
        String[] activityLabels = {"差", "一般", "好"};
        // Range 0–100, so the value is used as the percentage directly; for example 65 places the
        // marker at 65 %.
        addNewStyleIndicator(analysisItem2, "自主神经活性", report.getAutonomicNervousActivity(), 
                          activityLabels, report.getAutonomicNervousActivity(), 0, 100);
        
        // 身体压力指数（3段）- 使用新风格
        String[] bodyStressLabels = {"差", "一般", "好"};
        // Range 0–5: a value of 2 gives (2 − 0) / 5 × 100 = 40 %, inside the yellow middle third.
        addNewStyleIndicator(analysisItem2, "身体压力指数", report.getPhysicalStressIndex(), 
                          bodyStressLabels, report.getPhysicalStressIndex(), 0, 5);
        
        // 心理压力指数（3段）- 使用新风格
        String[] mentalStressLabels = {"差", "一般", "好"};
        // Range −4 to 2: a value of −1 gives (−1 + 4) / 6 × 100 = 50 %, the centre of the bar.
        addNewStyleIndicator(analysisItem2, "心理压力指数", report.getPsychologicalStressIndex(), 
                          mentalStressLabels, report.getPsychologicalStressIndex(), -4, 2);

        // The frame goes on page two, after the header that generateReport adds following the page
        // break.
        containerDiv.add(analysisItem2);
        document.add(containerDiv);
    }
    /**
     * Builds the third page's indicators, stress resistance and body recovery, both on a 0–100
     * range; generateReport adds the doctor advice section right after it on the same page.
     */
    private void addIndicatorAnalysis3(Document document, PhysicalMentalReport report) {
        // 创建包含标题的容器
        Div containerDiv = createAnalysisContainer("分解指标情况");
        
        // 第三部分：抗压指数和身体恢复指数
        Div analysisItem3 = new Div();
        // Same white padded body as the other analysis groups, so all three pages look alike.
        analysisItem3.setBackgroundColor(ColorConstants.WHITE);
        analysisItem3.setPadding(10);
        
        // 抗压指数（3段）- 使用新风格
        String[] stressResistanceLabels = {"差", "一般", "好"};
        // Only the three-label form is used here, so the bar is red, yellow, green from left to
        // right.
        addNewStyleIndicator(analysisItem3, "抗压指数", report.getStressResistanceIndex(), 
                          stressResistanceLabels, report.getStressResistanceIndex(), 0, 100);
        
        // 身体恢复指数（3段）- 使用新风格
        String[] bodyRecoveryLabels = {"差", "一般", "好"};
        // The title passed here must match a case in addIndicatorDescription exactly, or the
        // indicator is drawn with no description text.
        addNewStyleIndicator(analysisItem3, "身体恢复指数", report.getBodyRecoveryIndex(), 
                          bodyRecoveryLabels, report.getBodyRecoveryIndex(), 0, 100);

        // The frame and its title are added to the document only after both indicators are inside
        // it.
        containerDiv.add(analysisItem3);
        document.add(containerDiv);
    }
    
    /**
     * 添加新样式的指标分析
     * @param container 容器
     * @param title 标题
     * @param value 值
     * @param labels 标签
     * @param displayValue 显示的数值，也决定指示器位置
     * @param rangeMin 取值范围下限
     * @param rangeMax 取值范围上限
     */
    private void addNewStyleIndicator(Div container, String title, float value, String[] labels, float displayValue, float rangeMin, float rangeMax) {
        // 添加标题
        Paragraph titlePara = new Paragraph(title)
                .setFont(simsunBoldFont)
                .setFontSize(14)
                .setTextAlignment(TextAlignment.CENTER)
                .setMarginBottom(30);
        // The 30-point bottom margin leaves room for the value box, which is pulled up into that
        // space by its negative top margin.
        container.add(titlePara);

        // 按显示数值在取值范围内的比例计算指示器位置（0-100）
        float arrowPosPercent = Math.max(0f, Math.min(100f, (displayValue - rangeMin) / (rangeMax - rangeMin) * 100f));

        // 创建一个包含数字指示器的div
        Div arrowContainer = new Div();

        // 创建数值框
        Paragraph valueLabel = new Paragraph(String.valueOf(displayValue))
                .setFont(simsunFont)
                .setFontSize(10)
                .setBackgroundColor(ColorConstants.WHITE)
                .setBorder(new SolidBorder(ColorConstants.LIGHT_GRAY, 0.5f))
                .setPadding(2)
                .setWidth(30)
                .setTextAlignment(TextAlignment.CENTER);

        // The marker position maps 0–100 % onto a fixed 60-point span starting 110 points from the
        // left edge, regardless of page width: 0 % gives 110, 75 % gives 155 and 100 % gives 170.
        // The percentage above is clamped, so values outside the range sit at an end.
        float positionX = 110f + (arrowPosPercent * 0.6f);

        // 用于显示数字
        Div valueDiv = new Div();
        valueDiv.add(valueLabel);
        // The value box shares positionX with the marker; String.valueOf on a float always shows a
        // decimal, so 2 is printed as 2.0.
        valueDiv.setMarginLeft(positionX).setMarginTop(-5);
        container.add(valueDiv);

        // 根据分段数选择不同的颜色方案
        Table barTable;
        // The bar style is chosen only by the number of labels: exactly five gives
        // red-yellow-green-yellow-red, and any other count gives the three-segment bar.
        if (labels.length == 5) {
            // 5段使用带中间绿色的配色方案
            barTable = createFiveSegmentBar();
        } else {
            // 其余使用默认的红黄绿
            barTable = createThreeSegmentBar();
        }
        // The bar is added after the value box, so in the flow the box sits above the bar.
        container.add(barTable);
        
        // 添加指示器
        Div indicatorDiv = new Div();
        // The marker is a small 4 × 18 point rounded white box with a thin dark border, drawn as a
        // vertical tick over the bar.
        Paragraph indicatorLine = new Paragraph()
                .setBackgroundColor(ColorConstants.WHITE)
                .setBorder(new SolidBorder(ColorConstants.DARK_GRAY, 0.4f))
                .setWidth(4)
                .setHeight(18)
                .setBorderRadius(new BorderRadius(4));
        // Offsetting by 15, half of the value box's set width of 30, puts the tick under the
        // middle of the box; the −20 top margin pulls it up so it overlaps the bar just drawn.
        indicatorDiv.add(indicatorLine);
        
        // 使用左边距来定位线条
        indicatorDiv.setMarginLeft(positionX + 15).setMarginTop(-20);
        container.add(indicatorDiv);
        
        // 添加分段标签
        Table labelTable = new Table(UnitValue.createPercentArray(createEqualArrayValues(labels.length)))
                .setWidth(UnitValue.createPercentValue(100));
        
        // The first label is left-aligned and the last right-aligned so they line up with the
        // rounded ends of the bar; with a single label the first rule wins and it is left-aligned.
        for (int i = 0; i < labels.length; i++) {
            TextAlignment alignment = (i == 0) ? TextAlignment.LEFT : 
                                    (i == labels.length - 1) ? TextAlignment.RIGHT : TextAlignment.CENTER;
            Cell cell = new Cell()
                    .add(new Paragraph(labels[i]).setFont(simsunFont))
                    .setBorder(Border.NO_BORDER)
                    .setFontColor(ColorConstants.BLACK)
                    .setTextAlignment(alignment);
            // Label columns have equal widths from createEqualArrayValues, so with three or five
            // labels they sit under the matching bar segments.
            labelTable.addCell(cell);
        }
        
        // The description is added last, so each indicator reads title, value, bar, labels and
        // then explanatory text.
        container.add(labelTable);
        
        // 在每个指标下方添加详细说明
        addIndicatorDescription(container, title);
    }
    
    /**
     * 创建三段式条形图
     */
    private Table createThreeSegmentBar() {
        // Three equal relative widths fill the full page width, so each colour covers one third of
        // the bar.
        Table barTable = new Table(UnitValue.createPercentArray(new float[]{1, 1, 1}))
                .setWidth(UnitValue.createPercentValue(100));
            
        // 第一段 - 红色
        Cell cell1 = new Cell().setBorder(Border.NO_BORDER).setPaddingRight(2).setHeight(10);
        // Each segment is an empty paragraph with a fixed 10-point height; its background colour
        // is what draws the bar.
        Paragraph redBar = new Paragraph();
        redBar.setBackgroundColor(RED_ZONE);
        redBar.setHeight(10);
        // A 5-point radius, half the 10-point height, rounds the outer left end of the bar into a
        // semicircle.
        redBar.setBorderTopLeftRadius(new BorderRadius(5));
        redBar.setBorderBottomLeftRadius(new BorderRadius(5));
        cell1.add(redBar);
        
        // 第二段 - 黄色
        Cell cell2 = new Cell().setBorder(Border.NO_BORDER).setPaddingRight(2).setHeight(10);
        Paragraph yellowBar = new Paragraph();
        yellowBar.setBackgroundColor(YELLOW_ZONE);
        yellowBar.setHeight(10);
        cell2.add(yellowBar);
        
        // 第三段 - 绿色
        Cell cell3 = new Cell().setBorder(Border.NO_BORDER).setPaddingLeft(2).setHeight(10);
        // The last cell pads on the left instead of the right, keeping a 2-point gap between
        // segments while the right end stays flush with the table edge.
        Paragraph greenBar = new Paragraph();
        greenBar.setBackgroundColor(GREEN_ZONE);
        greenBar.setHeight(10);
        // The outer right end gets the same 5-point rounding as the left, so only the ends of the
        // bar are rounded and the joins stay square.
        greenBar.setBorderTopRightRadius(new BorderRadius(5));
        greenBar.setBorderBottomRightRadius(new BorderRadius(5));
        cell3.add(greenBar);
        
        // Cells fill the row left to right, so higher positions land on green.
        barTable.addCell(cell1);
        barTable.addCell(cell2);
        barTable.addCell(cell3);
        
        return barTable;
    }
    
    /**
     * 创建五段式条形图
     */
    private Table createFiveSegmentBar() {
        // Five equal columns; with a symmetric range such as −4 to 4, zero maps to the centre of
        // the third, green segment.
        Table barTable = new Table(UnitValue.createPercentArray(new float[]{1, 1, 1, 1, 1}))
                .setWidth(UnitValue.createPercentValue(100));
            
        // 第一段 - 红色
        Cell cell1 = new Cell().setBorder(Border.NO_BORDER).setPaddingRight(2).setHeight(10);
        Paragraph redBar1 = new Paragraph();
        redBar1.setBackgroundColor(RED_ZONE);
        redBar1.setHeight(10);
        redBar1.setBorderTopLeftRadius(new BorderRadius(5));
        redBar1.setBorderBottomLeftRadius(new BorderRadius(5));
        cell1.add(redBar1);
        
        // 第二段 - 黄色
        Cell cell2 = new Cell().setBorder(Border.NO_BORDER).setPaddingRight(2).setHeight(10);
        Paragraph yellowBar1 = new Paragraph();
        yellowBar1.setBackgroundColor(YELLOW_ZONE);
        yellowBar1.setHeight(10);
        cell2.add(yellowBar1);
        
        // 第三段 - 绿色（中间）
        Cell cell3 = new Cell().setBorder(Border.NO_BORDER).setPaddingRight(2).setHeight(10);
        // The middle segment has no rounding; only the two outer red segments have rounded ends.
        Paragraph greenBar = new Paragraph();
        greenBar.setBackgroundColor(GREEN_ZONE);
        greenBar.setHeight(10);
        cell3.add(greenBar);
        
        // 第四段 - 黄色
        Cell cell4 = new Cell().setBorder(Border.NO_BORDER).setPaddingRight(2).setHeight(10);
        Paragraph yellowBar2 = new Paragraph();
        yellowBar2.setBackgroundColor(YELLOW_ZONE);
        yellowBar2.setHeight(10);
        cell4.add(yellowBar2);
        
        // 第五段 - 红色
        Cell cell5 = new Cell().setBorder(Border.NO_BORDER).setPaddingLeft(2).setHeight(10);
        Paragraph redBar2 = new Paragraph();
        redBar2.setBackgroundColor(RED_ZONE);
        redBar2.setHeight(10);
        redBar2.setBorderTopRightRadius(new BorderRadius(5));
        redBar2.setBorderBottomRightRadius(new BorderRadius(5));
        // The last segment mirrors the first: red, rounded on its outer right edge, with padding
        // on the left to keep the 2-point gap.
        cell5.add(redBar2);
        
        barTable.addCell(cell1);
        barTable.addCell(cell2);
        barTable.addCell(cell3);
        barTable.addCell(cell4);
        barTable.addCell(cell5);
        
        return barTable;
    }
    
    /**
     * 创建等宽数组
     */
    private float[] createEqualArrayValues(int length) {
        // Returns an array of ones of the given length, for example {1, 1, 1} for three labels,
        // which createPercentArray turns into equal column widths.
        float[] values = new float[length];
        for (int i = 0; i < length; i++) {
            values[i] = 1;
        }
        return values;
    }
    
    /**
     * 根据指标类型添加相应的描述文字
     */
    private void addIndicatorDescription(Div container, String title) {
        // The text is chosen only by title; the indicator's value is not consulted, so the wording
        // is the same whatever the score.
        String description = "";
        // A fixed light grey background that sets the description apart from the white body.
        DeviceRgb bgColor = new DeviceRgb(247, 247, 247);//背景色
       
        
        // 获取当前指标对应的说明文字
        switch (title) {
            // Each case label must equal the title string that the analysis methods pass in,
            // character for character.
            case "抗压指数":
                description = "抗压能力是指机体适应外部环境变化或各种压力的刺激，维持稳定内环境的能力。抗压能力降低，机体维持动态平衡的能力减弱，一旦受到压力影响，身体很容易发生功能紊乱和生病。目前您的抗压能力优于正常人的平均水平。";
                break;
            case "身体恢复指数":
                description = "身体恢复能力是指身体在长期的亚健康生活环境下或慢性疾病影响下，心身自我修复、调节和恢复平衡的能力。机体恢复水平一直处于较低状态时，免疫力下降，身体对于外界侵害的抵抗能力减弱，容易感到疲劳，并可能增加生病的风险。目前您的身体恢复能力优于正常人的平均水平。";
                break;
            case "身体压力指数":
                description = "身体压力由于长期暴露在生活中的负面因素或身体疾病引起的。您的身体压力处于平均水平，展现出良好的身体状态，没有明显的身体压力压迫。";
                break;
            case "心理压力指数":
                description = "心理压力由于每天需要处理各种情况所表现出的情感状态。您的心理压力处于平均水平，需要保持适度的锻炼和放松。";
                break;
            case "自主神经平衡":
                description = "自主神经平衡指示交感神经与副交感神经的调节能力。您的自主神经平衡区域交感神经活动略高于正常水平，但仍保持在可接受的范围。";
                break;
            case "自主神经活性":
                description = "自主活性反映自主神经系统的调节能力。您的自主活性优于正常人的平均水平，能够有效平衡心理和身体的需求，维持内部环境的稳定性。";
                break;
            // An unknown title leaves the description empty, and the empty check below then skips
            // adding a paragraph.
            default:
                description = "";
                break;
        }
        
        // 添加描述文字段落
        if (!description.isEmpty()) {
            // Description paragraphs use the regular face at 10 points with 16 points of padding
            // on the light grey background.
            Paragraph descPara = new Paragraph(description)
                    .setFont(simsunFont)
                    .setFontSize(10)
                    .setBackgroundColor(bgColor)
                    .setPadding(16)
                    .setMarginTop(5)
                    .setMarginBottom(10);
            container.add(descPara);
        }
    }
    
    /**
     * 创建包含标题的容器
     */
    private Div createAnalysisContainer(String title) {
        // Gives the same framed look as the risk section, but with a 20-point top margin; callers
        // add their body Div to it and then add it to the document.
        Div containerDiv = new Div();
        containerDiv.setBackgroundColor(ColorConstants.WHITE);
        containerDiv.setBorder(new SolidBorder(ColorConstants.LIGHT_GRAY, 1));
        containerDiv.setMarginTop(20);
        
        // 添加标题
        Div titleDiv = new Div();
        titleDiv.setBackgroundColor(LIGHT_BLUE);
        Paragraph titlePara = new Paragraph(title)
                .setFont(simsunBoldFont)
                .setFontSize(18)
                .setBold()
                .setTextAlignment(TextAlignment.CENTER);
        titleDiv.add(titlePara);
        containerDiv.add(titleDiv);
        
        // The title strip is already inside; the caller adds content after it.
        return containerDiv;
    }
    
    /**
     * 添加医生建议
     */
    private void addDoctorAdvice(Document document, PhysicalMentalReport report) {
        // 边框颜色
        DeviceRgb borderColor = new DeviceRgb(107, 127, 215);
        SolidBorder borderStyle = 
                new SolidBorder(borderColor, 1);
        
        // 创建整个建议部分的容器div
        Div containerDiv = new Div();
        // The frame matches the other sections but sits only 10 points below the preceding
        // indicator block.
        containerDiv.setBackgroundColor(ColorConstants.WHITE);
        containerDiv.setBorder(new SolidBorder(ColorConstants.LIGHT_GRAY, 1));
        containerDiv.setMarginTop(10);
    
        
        // 添加标题
        Div titleDiv = new Div();
        titleDiv.setBackgroundColor(LIGHT_BLUE);
        Paragraph titlePara = new Paragraph("指标解读")
                .setFont(simsunBoldFont)
                .setFontSize(18)
                .setBold()
                .setTextAlignment(TextAlignment.CENTER);
        titleDiv.add(titlePara);
        containerDiv.add(titleDiv);
        
        // 内容区域
        Div contentDiv = new Div();
        // Unlike the other bodies, this one uses margin rather than padding, so its space lies
        // outside the table.
        contentDiv.setMargin(10);
        
        // 创建一个2列的表格
        Table adviceTable = new Table(UnitValue.createPercentArray(new float[]{85, 15}))
                .setWidth(UnitValue.createPercentValue(100))
                .setBorder(Border.NO_BORDER)
                .setBackgroundColor(ColorConstants.WHITE);
        
        // 左侧单元格 - 文本内容
        int energyLevel = calculateEnergyLevel(report);
        // Computed again from the same report, so the status word and colour here match the risk
        // section on page one.
        String healthStatus = getHealthStatusText(energyLevel);
        DeviceRgb statusColor = getHealthStatusColor(energyLevel);
        
        Cell leftCell = new Cell().setBorder(Border.NO_BORDER);
        
        // 第一部分：评估状态
        Paragraph statusPara = new Paragraph();
        // The paragraph defaults to the bold face at 14 points; the label is black and the status
        // word takes the status colour.
        statusPara.setFont(simsunBoldFont).setFontSize(14);
        Text statusLabel = new Text("身体机能评估状态：").setFontColor(ColorConstants.BLACK).setBold();
        Text statusText = new Text(healthStatus).setFontColor(statusColor);
        statusPara.add(statusLabel).add(statusText);
        leftCell.add(statusPara);
        
        // 第二部分：状态说明
        String adviceContent = getAdviceContentByStatus(healthStatus);
        // The advice phrase from getAdviceContentByStatus is inserted into a fixed sentence; only
        // the status word and that phrase change between reports.
        Paragraph analysisParagraph = new Paragraph("本次评估显示，您的身体指标表现" + healthStatus + "，显示出" + 
                adviceContent + "。建议继续保持健康的生活习惯，并尝试通过微调生活方式（如增加适量运动和改进睡眠质量）来进一步提升机能水平。除此之外，考虑自主神经系统的平衡对于健康至关重要，建议定期监测健康，以有效预防身体状况的变化。")
                .setFont(simsunFont)
                .setFontSize(10);
        leftCell.add(analysisParagraph);
        
        // 右侧单元格 - 医生图像
        Cell rightCell = new Cell().setBorder(Border.NO_BORDER).setVerticalAlignment(VerticalAlignment.MIDDLE);
        try {
            // If the doctor image cannot be loaded, the exception is printed and the right cell
            // stays empty, so the text cell still renders.
            ImageData doctorImageData = loadImageFromDrawable(R.drawable.doctor);
            Image doctorImage = new Image(doctorImageData);
            doctorImage.scaleToFit(85, 105);
            rightCell.add(doctorImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 设置单元格的内边距
        leftCell.setPadding(15);

        adviceTable.addCell(leftCell);

        // Padding is set on both cells before or just after they are added, but always before the
        // document is closed and laid out.
        rightCell.setPadding(10);

        adviceTable.addCell(rightCell);
        
        contentDiv.add(adviceTable);
        containerDiv.add(contentDiv);
        
        document.add(containerDiv);
    }
    
    /**
     * 获取健康状态文本
     */
    private String getHealthStatusText(int energyLevel) {
        // Thresholds are checked from highest down, so each score lands in exactly one band:
        // 90–100 充沛, 75–89 良好, 60–74 一般, 40–59 疲惫, 20–39 疲乏, below 20 极低.
        if (energyLevel >= 90) return "充沛";
        if (energyLevel >= 75) return "良好";
        if (energyLevel >= 60) return "一般";
        if (energyLevel >= 40) return "疲惫";
        if (energyLevel >= 20) return "疲乏";
        return "极低";
    }
    
    /**
     * 获取健康状态颜色
     */
    private DeviceRgb getHealthStatusColor(int energyLevel) {
        // Colours group the six bands into four: 75 and up green, 60–74 blue, 40–59 yellow, and
        // below 40 red.
        if (energyLevel >= 75) return GREEN_ZONE;
        // The blue for the 60–74 band is built inline because it has no constant among the zone
        // colours.
        if (energyLevel >= 60) return new DeviceRgb(0, 102, 204); // 蓝色
        if (energyLevel >= 40) return YELLOW_ZONE;
        return RED_ZONE;
    }
    
    /**
     * 根据健康状态获取建议内容
     */
    private String getAdviceContentByStatus(String healthStatus) {
        // Matches the exact words returned by getHealthStatusText; 疲乏 and 极低 share one phrase
        // below.
        if ("充沛".equals(healthStatus)) {
            return "卓越的身体机能和活力水平";
        } else if ("良好".equals(healthStatus)) {
            return "良好的身体机能和活力水平";
        } else if ("一般".equals(healthStatus)) {
            return "正常的身体机能和活力水平";
        } else if ("疲惫".equals(healthStatus)) {
            return "稍低的身体机能和活力水平，需要注意休息";
        } else if ("疲乏".equals(healthStatus) || "极低".equals(healthStatus)) {
            return "较低的身体机能和活力水平，需要加强休息和调理";
        }
        // A status word matching none of the cases falls back to the same phrase as 良好.
        return "良好的身体机能和活力水平";
    }
    
    /**
     * 获取大图标资源ID
     */
    private int getBigImageResId(int energyLevel) {
        // The same thresholds as getHealthStatusText, so em_big1 goes with 充沛 and em_big6 with 极低.
        if (energyLevel >= 90) return R.drawable.em_big1;
        if (energyLevel >= 75) return R.drawable.em_big2;
        if (energyLevel >= 60) return R.drawable.em_big3;
        if (energyLevel >= 40) return R.drawable.em_big4;
        if (energyLevel >= 20) return R.drawable.em_big5;
        return R.drawable.em_big6;
    }
    
    /**
     * 获取能量等级索引
     */
    private int getEnergyLevelIndex(int energyLevel) {
        // Uses the same thresholds as getHealthStatusText, so the returned index is the position
        // of the status word in the legend's label array, for example 71 gives 2.
        if (energyLevel >= 90) return 0;
        if (energyLevel >= 75) return 1;
        if (energyLevel >= 60) return 2;
        if (energyLevel >= 40) return 3;
        if (energyLevel >= 20) return 4;
        return 5;
    }
    
    /**
     * 根据索引获取小图标资源ID
     */
    private int getSmallImageResId(int index) {
        // Position 2 has no case of its own and takes the default, so it gets em_small4 along with
        // any other unlisted index.
        switch (index) {
            // Positions run opposite to the icon numbering: 0 maps to em_small6 and 5 maps to
            // em_small1.
            case 0: return R.drawable.em_small6;
            case 1: return R.drawable.em_small5;
            case 3: return R.drawable.em_small3;
            case 4: return R.drawable.em_small2;
            case 5: return R.drawable.em_small1;
            // Covers position 2 (一般) and any index outside 0–5.
            default: return R.drawable.em_small4;
        }
    }
}
