// The drawing page in Debian's headless chromium, as the app opens it.
import { test } from 'node:test';
import assert from 'node:assert/strict';
import { execSync } from 'node:child_process';
import { pathToFileURL } from 'node:url';
import { chromium } from 'playwright-core';

const pageUrl = pathToFileURL('src/main/assets/draw.html').href
    + '?app=1&share=1&more=1&app_version=2.2.4.1&app_id=com.cyrevia.draw&os=android';

// Counts the dark pixels of a PNG data URL, in the page.
const darkPixels = (page, dataUrl) => page.evaluate(async (url) => {
    const image = new Image();
    image.src = url;
    await image.decode();
    const canvas = document.createElement('canvas');
    canvas.width = image.width;
    canvas.height = image.height;
    const context = canvas.getContext('2d');
    context.drawImage(image, 0, 0);
    const data = context.getImageData(0, 0, canvas.width, canvas.height).data;
    let dark = 0;
    for (let i = 0; i < data.length; i += 4) if (data[i] < 128 && data[i + 3] > 128) dark++;
    return dark;
}, dataUrl);

test('a stroke is drawn, flattened, cleared and inserted again; Share and More ask the app', async () => {
    const browser = await chromium.launch({
        executablePath: execSync('command -v chromium').toString().trim(),
        args: ['--headless', '--no-sandbox', '--disable-gpu', '--no-first-run', '--disable-background-networking',
            '--disable-component-update', '--disable-sync'],
    });
    try {
        const page = await browser.newPage();
        await page.goto(pageUrl);
        const box = await page.locator('canvas').boundingBox();
        await page.mouse.move(box.x + 20, box.y + 20);
        await page.mouse.down();
        await page.mouse.move(box.x + 200, box.y + 150, { steps: 10 });
        await page.mouse.up();

        const drawn = await page.evaluate(() => getFlattenedImage(false));
        assert.match(drawn, /^data:image\/png;base64,/);
        const stroke = await darkPixels(page, drawn);
        assert.ok(stroke > 0);

        await page.evaluate(() => performClear(true));
        assert.equal(await darkPixels(page, await page.evaluate(() => getFlattenedImage(false))), 0);

        await page.evaluate((url) => brush.insertImage(url), drawn);
        let back = 0;
        for (let i = 0; i < 50 && back === 0; i++) {
            await page.waitForTimeout(20);
            back = await darkPixels(page, await page.evaluate(() => getFlattenedImage(false)));
        }
        assert.equal(back, stroke);

        await Promise.all([page.waitForURL(/action=more&/), page.click('#more')]);
        assert.match(page.url(), /draw\.html\?action=more&app=1&.*app_version=2\.2\.4\.1/);
        await Promise.all([page.waitForURL(/action=share/), page.click('#share')]);
        assert.match(page.url(), /draw\.html\?action=share$/);
    } finally {
        await browser.close();
    }
});
